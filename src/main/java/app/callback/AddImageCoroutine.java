/*
 * Copies a picked content Uri into a local file as a coroutine body, using
 * AddNewCallModelFragment.copyUriToFile with the "image" tag. A launcher calls invoke with a scope
 * and a completion. create copies the captured fragment and Uri into a fresh instance, and
 * invokeSuspend does the copy and returns its result as the coroutine's value.
 */
package app.callback;

import android.net.Uri;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AddImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddNewCallModelFragment fragment;
    public final Uri uri;

    public AddImageCoroutine(AddNewCallModelFragment addNewCallModelFragment, Uri uri, Continuation completion) {
        super(2, completion);
        this.fragment = addNewCallModelFragment;
        this.uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance, so each run keeps its own continuation. The value
        // argument is not used.
        return new AddImageCoroutine(this.fragment, this.uri, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((AddImageCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        // If the resumed result holds a failure, it is rethrown here, before any copying starts.
        ResultKt.throwOnFailure(result);
        return AddNewCallModelFragment.copyUriToFile(this.fragment, this.uri, "image");
    }
}
