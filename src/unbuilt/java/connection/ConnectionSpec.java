/*
 * Describes which TLS versions and cipher suites a connection may use, or that it is cleartext. A
 * null array means no limit: its list accessor returns null, toString prints "[all enabled]", and
 * isCompatible skips that check. isCompatible tests a socket's enabled protocols and suites
 * through b_2.i, using a different comparator for each. The static block builds MODERN_TLS with
 * sixteen suites and TLS 1.3 and 1.2, plus CLEARTEXT. equals, hashCode and toString treat every
 * non-TLS spec alike.
 */
package connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import go.b_2;
import nn.f_2;
import pk.p_2;
import r4.e_2;
import rk.a_2;

public final class ConnectionSpec {
    public static final ConnectionSpec MODERN_TLS;
    public static final ConnectionSpec CLEARTEXT;
    public final boolean isTls;
    public final boolean supportsTlsExtensions;
    /**
     * Java names of the allowed suites, kept in the order given to the builder.
     */
    public final String[] cipherSuitesAsString;
    public final String[] tlsVersionsAsString;

    public ConnectionSpec(boolean isTls, boolean supportsTlsExtensions, String[] cipherSuitesAsString, String[] tlsVersionsAsString) {
        this.isTls = isTls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuitesAsString = cipherSuitesAsString;
        this.tlsVersionsAsString = tlsVersionsAsString;
    }

    /**
     * Maps each Java name through CipherSuite.Companion.forJavaName into a new list, passes it
     * through p_2.O0, and returns null when the array is null.
     */
    public final List cipherSuites() {
        List list;
        String[] suites = this.cipherSuitesAsString;
        if (suites != null) {
            List arrayList = new ArrayList(suites.length);
            for (String name : suites) {
                arrayList.add(CipherSuite.Companion.forJavaName(name));
            }
            list = p_2.O0(arrayList);
        } else {
            list = null;
        }
        return list;
    }

    // Checks the socket's enabled protocols and cipher suites against this spec.
    public final boolean isCompatible(SSLSocket socket) {
        // A cleartext spec never matches an SSL socket, whatever its arrays hold.
        if (!this.isTls) {
            return false;
        }
        String[] versions = this.tlsVersionsAsString;
        if (versions != null) {
            String[] enabledProtocols = socket.getEnabledProtocols();
            // A false result from b_2.i with the a_2.b comparator rejects the socket on its
            // protocols, before the suites are examined.
            if (!b_2.i(a_2.b, versions, enabledProtocols)) {
                return false;
            }
        }
        String[] suites = this.cipherSuitesAsString;
        if (suites != null) {
            String[] enabledCipherSuites = socket.getEnabledCipherSuites();
            // Suites are checked the same way, but compared with CipherSuite.ORDER_BY_NAME.
            if (!b_2.i(CipherSuite.ORDER_BY_NAME, suites, enabledCipherSuites)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same null rule as cipherSuites: null means no version limit.
     */
    public final List tlsVersions() {
        List list;
        String[] versions = this.tlsVersionsAsString;
        if (versions != null) {
            List arrayList = new ArrayList(versions.length);
            for (String name : versions) {
                // Each name is turned into a list entry by f_2.f, keeping the array's order.
                arrayList.add(f_2.f(name));
            }
            list = p_2.O0(arrayList);
        } else {
            list = null;
        }
        return list;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionSpec)) {
            return false;
        }
        // A null argument fails the instanceof test above, so only ConnectionSpec objects reach
        // this identity shortcut.
        if (obj == this) {
            return true;
        }
        ConnectionSpec connectionSpec = (ConnectionSpec) obj;
        boolean otherTls = connectionSpec.isTls;
        boolean thisTls = this.isTls;
        if (thisTls != otherTls) {
            return false;
        }
        // Arrays and the extension flag matter only when both specs are TLS, so any two cleartext
        // specs are equal.
        if (thisTls && (!Arrays.equals(this.cipherSuitesAsString, connectionSpec.cipherSuitesAsString) || !Arrays.equals(this.tlsVersionsAsString, connectionSpec.tlsVersionsAsString) || this.supportsTlsExtensions != connectionSpec.supportsTlsExtensions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        if (!this.isTls) {
            // Every cleartext spec hashes to 17, which keeps hashCode consistent with equals.
            return 17;
        }
        String[] suites = this.cipherSuitesAsString;
        // 527 is 17 * 31, so this computes (527 + hash(suites)) * 31; Arrays.hashCode returns 0
        // for a null array, so no null branch is needed here.
        int hashCode = (Arrays.hashCode(suites) + 527) * 31;
        String[] versions = this.tlsVersionsAsString;
        // The flag adds 0 when true and 1 when false; for example, two specs that differ only in
        // the flag get hashes one apart.
        return ((hashCode + (versions != null ? Arrays.hashCode(versions) : 0)) * 31) + (this.supportsTlsExtensions ? 0 : 1);
    }

    public final String toString() {
        if (!this.isTls) {
            return "ConnectionSpec()";
        }
        // Objects.toString substitutes "[all enabled]" when an accessor returns null, that is,
        // when its array is null.
        StringBuilder text = new StringBuilder("ConnectionSpec(cipherSuites=").append(Objects.toString(cipherSuites(), "[all enabled]"))
                .append(", tlsVersions=").append(Objects.toString(tlsVersions(), "[all enabled]"))
                .append(", supportsTlsExtensions=");
        // e_2.l receives the builder, the flag and the closing parenthesis to finish the text.
        return e_2.l(text, this.supportsTlsExtensions, ')');
    }

    static {
        // Each builder below gets the first nine suites: the three TLS 1.3 suites and six ECDHE
        // suites using GCM or ChaCha20.
        CipherSuite suiteR = CipherSuite.TLS_AES_128_GCM_SHA256;
        CipherSuite suiteS = CipherSuite.TLS_AES_256_GCM_SHA384;
        CipherSuite suiteT = CipherSuite.TLS_CHACHA20_POLY1305_SHA256;
        CipherSuite suiteL = CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256;
        CipherSuite suiteN = CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256;
        CipherSuite suiteM = CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384;
        CipherSuite suiteO = CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384;
        CipherSuite suiteQ = CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256;
        CipherSuite suiteP = CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256;
        CipherSuite suiteJ = CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA;
        CipherSuite suiteK = CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA;
        CipherSuite suiteH = CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256;
        CipherSuite suiteI = CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384;
        CipherSuite suiteF = CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA;
        CipherSuite suiteG = CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA;
        CipherSuite suiteE = CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA;
        // The first (RESTRICTED_TLS) and third (COMPATIBLE_TLS) built specs are not kept.
        Builder builder = new Builder();
        builder.cipherSuites(suiteR, suiteS, suiteT, suiteL, suiteN, suiteM, suiteO, suiteQ, suiteP);
        TlsVersion tls13 = TlsVersion.TLS_1_3;
        TlsVersion tls12 = TlsVersion.TLS_1_2;
        builder.tlsVersions(tls13, tls12);
        builder.supportsTlsExtensions(true);
        builder.build();
        Builder builder2 = new Builder();
        // MODERN_TLS adds seven more suites after those nine (ECDHE CBC, plain RSA GCM and CBC,
        // and 3DES), but allows only TLS 1.3 and 1.2.
        builder2.cipherSuites(suiteR, suiteS, suiteT, suiteL, suiteN, suiteM, suiteO, suiteQ, suiteP, suiteJ, suiteK, suiteH, suiteI, suiteF, suiteG, suiteE);
        builder2.tlsVersions(tls13, tls12);
        builder2.supportsTlsExtensions(true);
        MODERN_TLS = builder2.build();
        Builder builder3 = new Builder();
        builder3.cipherSuites(suiteR, suiteS, suiteT, suiteL, suiteN, suiteM, suiteO, suiteQ, suiteP, suiteJ, suiteK, suiteH, suiteI, suiteF, suiteG, suiteE);
        TlsVersion tls11 = TlsVersion.TLS_1_1;
        TlsVersion tls10 = TlsVersion.TLS_1_0;
        // Unlike MODERN_TLS, this list also allows TLS 1.1 and 1.0.
        builder3.tlsVersions(tls13, tls12, tls11, tls10);
        builder3.supportsTlsExtensions(true);
        builder3.build();
        // With isTls false, isCompatible always returns false for this spec, and equals ignores its other
        // fields.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }
}
