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
 * Video counterpart of AddImageCoroutine. It copies the picked URI with kind "video" and returns
 * what copyUriToFile returns.
 */
public final class AddVideoCoroutine extends SuspendLambdaBase implements CoroutineBlock {
    public final AddNewCallModelFragment fragment;

    public AddVideoCoroutine(AddNewCallModelFragment addNewCallModelFragment, Uri uri, ContinuationType continuationType) {
        super(2, continuationType);
        this.fragment = addNewCallModelFragment;
        this.uri = uri;
    }

    @Override // lambdas.SuspendLambdaBase
    public final ContinuationType create(Object obj, ContinuationType continuationType) {
        return new AddVideoCoroutine(this.fragment, this.uri, continuationType);
    }

    @Override // functions.CoroutineBlock
    public final Object invoke(Object obj, Object obj2) {
        // Returns the copy result, not Unit, so the launcher receives it.
        return ((AddVideoCoroutine) create((CoroutineScopeType) obj, (ContinuationType) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        SuspendMarker flare = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return AddNewCallModelFragment.copyUriToFile(this.fragment, this.uri, "video");
    }

    /**
     * Declared after the methods but set in the constructor, before invokeSuspend can read it.
     */
    public final Uri uri;
}
