/*
 * Copies a picked content Uri into a local file as a coroutine body, using
 * AddNewCallModelFragment.copyUriToFile with the "video" tag. invoke builds a fresh instance
 * through create, runs invokeSuspend on it, and passes back the copy's result as the coroutine's
 * value.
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

public final class AddVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddNewCallModelFragment fragment;

    public AddVideoCoroutine(AddNewCallModelFragment addNewCallModelFragment, Uri uri, Continuation completion) {
        super(2, completion);
        this.fragment = addNewCallModelFragment;
        this.uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        // The fragment and Uri carry over into the new instance, and the value argument is
        // ignored.
        return new AddVideoCoroutine(this.fragment, this.uri, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((AddVideoCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the copy, so no file work happens in that
        // case.
        ResultKt.throwOnFailure(result);
        return AddNewCallModelFragment.copyUriToFile(this.fragment, this.uri, "video");
    }

    /**
     * Final and assigned in the constructor, so create and invokeSuspend always see it set, even
     * though it is declared after them.
     */
    public final Uri uri;
}
