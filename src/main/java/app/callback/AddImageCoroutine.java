package app.callback;

import android.net.Uri;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment;

import functions.CoroutineBlock;
import utils.ResultUtils;
import lang.Unit;
import coroutines.CoroutineScopeType;
import continuations.ContinuationType;
import intrinsics.SuspendMarker;
import lambdas.SuspendLambdaBase;

/**
 * Copies a picked image URI into a file for the new call model. The coroutine's result is whatever
 * copyUriToFile returns.
 */
public final class AddImageCoroutine extends SuspendLambdaBase implements CoroutineBlock {
    public final AddNewCallModelFragment fragment;
    public final Uri uri;

    public AddImageCoroutine(AddNewCallModelFragment addNewCallModelFragment, Uri uri, ContinuationType continuationType) {
        super(2, continuationType);
        this.fragment = addNewCallModelFragment;
        this.uri = uri;
    }

    @Override // lambdas.SuspendLambdaBase
    public final ContinuationType create(Object obj, ContinuationType continuationType) {
        return new AddImageCoroutine(this.fragment, this.uri, continuationType);
    }

    @Override // functions.CoroutineBlock
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the sound coroutines, invoke returns the body's result rather than Unit, so the
        // caller gets the copy result.
        return ((AddImageCoroutine) create((CoroutineScopeType) obj, (ContinuationType) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        SuspendMarker flare = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // "image" names the kind of copy; the video variant passes "video".
        return AddNewCallModelFragment.copyUriToFile(this.fragment, this.uri, "image");
    }
}
