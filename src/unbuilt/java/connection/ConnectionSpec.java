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
    public final boolean tls;
    public final boolean supportsTlsExtensions;
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    /**
     * Arrays are stored as passed, not copied, so a caller changing them later changes this spec.
     * A null array means no restriction.
     */
    public ConnectionSpec(boolean tls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    /**
     * Returns null when no cipher suites are set, meaning whatever the socket already enables.
     */
    public final List javaCipherSuites() {
        List list;
        String[] suites = this.cipherSuites;
        if (suites != null) {
            List arrayList = new ArrayList(suites.length);
            for (String name : suites) {
                arrayList.add(CipherSuite.b.g(name));
            }
            list = p_2.O0(arrayList);
        } else {
            list = null;
        }
        return list;
    }

    // Checks the socket's enabled protocols and cipher suites against this spec.
    public final boolean matches(SSLSocket socket) {
        // A cleartext spec never matches an SSL socket.
        if (!this.tls) {
            return false;
        }
        String[] versions = this.tlsVersions;
        // A null version or suite list sets no limit, so its check is skipped.
        if (versions != null) {
            String[] enabledProtocols = socket.getEnabledProtocols();
            if (!b_2.i(a_2.b, versions, enabledProtocols)) {
                return false;
            }
        }
        String[] suites = this.cipherSuites;
        if (suites != null) {
            String[] enabledCipherSuites = socket.getEnabledCipherSuites();
            if (!b_2.i(CipherSuite.c, suites, enabledCipherSuites)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same null rule as javaCipherSuites: null means no version limit.
     */
    public final List javaTlsVersions() {
        List list;
        String[] versions = this.tlsVersions;
        if (versions != null) {
            List arrayList = new ArrayList(versions.length);
            for (String name : versions) {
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
        if (obj == this) {
            return true;
        }
        ConnectionSpec connectionSpec = (ConnectionSpec) obj;
        boolean otherTls = connectionSpec.tls;
        boolean thisTls = this.tls;
        if (thisTls != otherTls) {
            return false;
        }
        // Cleartext specs are equal whatever their other fields hold, which keeps this consistent
        // with the constant hash of 17 below.
        if (thisTls && (!Arrays.equals(this.cipherSuites, connectionSpec.cipherSuites) || !Arrays.equals(this.tlsVersions, connectionSpec.tlsVersions) || this.supportsTlsExtensions != connectionSpec.supportsTlsExtensions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        if (!this.tls) {
            return 17;
        }
        String[] suites = this.cipherSuites;
        // 527 is 17 * 31. Arrays.hashCode returns 0 for a null array, so null suites need no
        // guard.
        int hashCode = (Arrays.hashCode(suites) + 527) * 31;
        String[] versions = this.tlsVersions;
        // The last term is 1 when TLS extensions are unsupported and 0 when they are supported.
        return ((hashCode + (versions != null ? Arrays.hashCode(versions) : 0)) * 31) + (true ^ this.supportsTlsExtensions ? 1 : 0);
    }

    public final String toString() {
        if (!this.tls) {
            return "ConnectionSpec()";
        }
        // A null list prints as "[all enabled]".
        StringBuilder text = new StringBuilder("ConnectionSpec(cipherSuites=").append(Objects.toString(javaCipherSuites(), "[all enabled]"))
                .append(", tlsVersions=").append(Objects.toString(javaTlsVersions(), "[all enabled]"))
                .append(", supportsTlsExtensions=");
        return e_2.l(text, this.supportsTlsExtensions, ')');
    }

    static {
        CipherSuite suiteR = CipherSuite.r;
        CipherSuite suiteS = CipherSuite.s;
        CipherSuite suiteT = CipherSuite.t;
        CipherSuite suiteL = CipherSuite.l;
        CipherSuite suiteN = CipherSuite.n;
        CipherSuite suiteM = CipherSuite.m;
        CipherSuite suiteO = CipherSuite.o;
        CipherSuite suiteQ = CipherSuite.q;
        CipherSuite suiteP = CipherSuite.p;
        CipherSuite suiteJ = CipherSuite.j;
        CipherSuite suiteK = CipherSuite.k;
        CipherSuite suiteH = CipherSuite.h;
        CipherSuite suiteI = CipherSuite.i;
        CipherSuite suiteF = CipherSuite.f;
        CipherSuite suiteG = CipherSuite.g;
        CipherSuite suiteE = CipherSuite.e;
        // The first and third built specs are not kept.
        Builder builder = new Builder();
        builder.cipherSuites(suiteR, suiteS, suiteT, suiteL, suiteN, suiteM, suiteO, suiteQ, suiteP);
        TlsVersion tls13 = TlsVersion.TLS_1_3;
        TlsVersion tls12 = TlsVersion.TLS_1_2;
        builder.tlsVersions(tls13, tls12);
        builder.d();
        builder.build();
        Builder builder2 = new Builder();
        // Uses the first spec's nine suites plus seven more, limited to TLS 1.3 and 1.2.
        builder2.cipherSuites(suiteR, suiteS, suiteT, suiteL, suiteN, suiteM, suiteO, suiteQ, suiteP, suiteJ, suiteK, suiteH, suiteI, suiteF, suiteG, suiteE);
        builder2.tlsVersions(tls13, tls12);
        builder2.d();
        MODERN_TLS = builder2.build();
        Builder builder3 = new Builder();
        builder3.cipherSuites(suiteR, suiteS, suiteT, suiteL, suiteN, suiteM, suiteO, suiteQ, suiteP, suiteJ, suiteK, suiteH, suiteI, suiteF, suiteG, suiteE);
        TlsVersion tls11 = TlsVersion.TLS_1_1;
        TlsVersion tls10 = TlsVersion.TLS_1_0;
        builder3.tlsVersions(tls13, tls12, tls11, tls10);
        builder3.d();
        builder3.build();
        // With tls false, matches always returns false for this spec, and equals ignores its other
        // fields.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }
}
