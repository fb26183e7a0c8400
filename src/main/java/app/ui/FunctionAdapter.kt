/*
 * Turns click and selection events from the dialogs in this package into calls on the right
 * dialog, with one class told apart by an integer kind. The constructor picks the owner class,
 * method name and JVM signature from kind for the reference's metadata, and invoke uses the same
 * kind to cast its argument and receiver. Background kinds 2, 5 and 6 start a repository Single on
 * the io scheduler, deliver its result on the main thread and close the dialog. Kinds 0, 1, 3, 4
 * and 7 to 9 hand a clicked View to a companion handler.
 */
package app.ui

import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import viewmodel.LightSaberDetailViewModel
import viewmodel.GunDetailViewModel
import viewmodel.BackgroundConsumer
import viewmodel.SaberBackgroundConsumer
import viewmodel.TaserDetailViewModel
import viewmodel.TaserBackgroundConsumer
import java.util.Objects
import extensions.logEvent

// Bound function reference to a dialog's handler; kind selects the target dialog and method.
class FunctionAdapter(receiver: Any, val kind: Int) :
    FunctionReferenceImpl(
        1,
        receiver,
        when (kind) {
            /**
             * A kind must map the same way in all three tables and in invoke: kind 6, for example,
             * names TaserBackgroundDialog, onBackgroundSelected and the TaserBackground signature.
             */
            2 -> BackgroundSelectDialog::class.java
            5 -> SaberBackgroundDialog::class.java
            6 -> TaserBackgroundDialog::class.java
            7, 8, 9 -> CrackSettingsDialogFragment::class.java
            3, 4 -> NetworkConnectionDialog::class.java
            else -> AppUpdateDialog::class.java
        },
        when (kind) {
            2, 5, 6 -> "onBackgroundSelected"
            7, 8, 9 -> "onOptionSelected"
            else -> "onClickListener"
        },
        when (kind) {
            2, 5 -> "onBackgroundSelected(Lcom/pelnemex/bomb/gun/sound/simulator/prank/data/model/Background;)V"
            6 -> "onBackgroundSelected(Lcom/pelnemex/bomb/gun/sound/simulator/prank/data/model/TaserBackground;)V"
            7, 8, 9 -> "onOptionSelected(Landroid/view/View;)V"
            else -> "onClickListener(Landroid/view/View;)V"
        },
        0
    ), (Any?) -> Any? {
    // Returns Unit for every kind. Kinds 2 and 5 take a Background, kind 6 a TaserBackground and
    // all others a View, and a mismatched argument fails its cast.
    override fun invoke(value: Any?): Any {
        when (kind) {
            2, 5 -> onBackgroundSelected(value as Background)
            6 -> {
                val background: TaserBackground = value as TaserBackground
                val dialog = this.receiver as TaserBackgroundDialog
                val taserViewModel = dialog.viewModel.value as TaserDetailViewModel
                val uiState = taserViewModel.repository.selectTaserBackground(background)
                val scheduler = Schedulers.io()
                val diskIOObservable = uiState.subscribeOn(scheduler)
                val uiThreadObservable = AndroidSchedulers.mainThread()
                val mainProcessObservable = diskIOObservable.observeOn(uiThreadObservable)
                val dispose = TaserBackgroundConsumer(taserViewModel, 2)
                val assess = TaserBackgroundConsumer(taserViewModel, 3)
                // Success goes to dispose and errors go to assess, both bound to the same view
                // model with kinds 2 and 3.
                val observer = ConsumerSingleObserver(dispose, assess)
                mainProcessObservable.subscribe(observer)
                // The subscription is handed to the view model, which the dialog shares with its
                // parent fragment, rather than to the dialog that is dismissed two lines below.
                taserViewModel.addDisposable(observer)
                // Logged and dismissed right after subscribing, without waiting for the Single. A
                // background with id 4 logs background_id as "4".
                dialog.logEvent("change_background_successfully", mapOf("background_id" to background.id.toString()))
                dialog.dismiss()
            }
            else -> onViewClick(value as View)
        }
        return Unit
    }

    // Reached only from invoke with kind 2 or 5. Kind 2 works on the gun view model, and every
    // other kind works on the saber one.
    fun onBackgroundSelected(background: Background) {
        when (kind) {
            2 -> {
                val dialog = this.receiver as BackgroundSelectDialog
                val viewModel: GunDetailViewModel = dialog.viewModel.value as GunDetailViewModel
                val uiState = viewModel.repository.selectBackground(background)
                val scheduler = Schedulers.io()
                Objects.requireNonNull(scheduler, "scheduler is null")
                // The inner layer subscribes on the io scheduler. The outer layer observes on the
                // main thread.
                val diskIOObservable = uiState.subscribeOn(scheduler)
                val uiThreadObservable = AndroidSchedulers.mainThread()
                val mainProcessObservable = diskIOObservable.observeOn(uiThreadObservable)
                val dispose = BackgroundConsumer(viewModel, 2)
                val assess = BackgroundConsumer(viewModel, 3)
                val observer = ConsumerSingleObserver(dispose, assess)
                mainProcessObservable.subscribe(observer)
                viewModel.addDisposable(observer)
                dialog.logEvent("change_background", mapOf("background_id" to background.id.toString()))
                dialog.dismiss()
            }

            else -> {
                // Same pipeline as kind 2, using LightSaberDetailViewModel's repository and
                // consumers.
                val dialog = this.receiver as SaberBackgroundDialog
                val adListener: LightSaberDetailViewModel = dialog.viewModel.value as LightSaberDetailViewModel
                val uiState = adListener.repository.selectSaberBackground(background)
                val scheduler = Schedulers.io()
                Objects.requireNonNull(scheduler, "scheduler is null")
                val diskIOObservable = uiState.subscribeOn(scheduler)
                val uiThreadObservable = AndroidSchedulers.mainThread()
                val mainProcessObservable = diskIOObservable.observeOn(uiThreadObservable)
                val dispose = SaberBackgroundConsumer(adListener, 2)
                val assess = SaberBackgroundConsumer(adListener, 3)
                val consumerPair = ConsumerSingleObserver(dispose, assess)
                mainProcessObservable.subscribe(consumerPair)
                adListener.addDisposable(consumerPair)
                // As in the other branches, the event is logged before the result arrives.
                dialog.logEvent("click_choose_bg_saber", mapOf("background_id" to background.id.toString()))
                dialog.dismiss()
            }
        }
    }

    // The kind only chooses which companion handler and receiver cast to use. Each handler then
    // branches on the view's id, so kinds 0 and 1 share AppUpdateDialog.handleClick.
    fun onViewClick(view: View) {
        when (kind) {
            0, 1 -> AppUpdateDialog.handleClick(this.receiver as AppUpdateDialog, view)
            3, 4 -> NetworkConnectionDialog.handleClick(this.receiver as NetworkConnectionDialog, view)
            else -> CrackSettingsDialogFragment.onOptionSelected(this.receiver as CrackSettingsDialogFragment, view)
        }
    }
}
