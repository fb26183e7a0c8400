package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SimpleSQLiteQuery
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import dao.CallModelDao_Impl
import app.media.CallListMerger
import app.media.CallModelDataSourceImpl
import app.media.VideoDownloadTask
import app.wallpaper.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * The subscription is made once in init and bound to this view model through addDisposable, so
 * it lives as long as the view model.
 */
class CallModelViewModel(val dataSource: CallModelDataSourceImpl) : ViewModelBase() {
    val callModels = MutableLiveData<List<CallModel>>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val successEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String?>()

    init {
        // Combines the repository stream with the stream watching the callModel table
        // and posts the results to callModels.
        val repository = dataSource.repository
        val repositoryTask = Callable { repository.getRemoteCallModels() }
        val repositoryStream = Observable.fromCallable(repositoryTask)
        val callDao = repository.dao as CallModelDao_Impl
        // The table list must name every table the query reads, or changes to it will not re-run
        // the query.
        val query = SimpleSQLiteQuery("SELECT * FROM callModel")
        val tableNames = arrayOf("callModel")
        val queryCallable = Callable { callDao.getCallModels(query) }
        val emptyValue = Any()
        val roomDatabase = callDao.database
        val queryExecutor = roomDatabase.queryExecutor
        val scheduler = Schedulers.from(queryExecutor)
        val queryMaybe = Maybe.fromCallable(queryCallable)
        // Emits once at once and again each time Room reports a change to one of the tables.
        val tablesSource = ObservableOnSubscribe<Any> { emitter ->
            val tableObserver = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) = emitter.onNext(emptyValue)
            }
            roomDatabase.invalidationTracker.addObserver(tableObserver)
            emitter.setDisposable(Disposable.fromAction { roomDatabase.invalidationTracker.removeObserver(tableObserver) })
            emitter.onNext(emptyValue)
        }
        // Both subscription and observation run on the database's query executor so the query
        // never runs on the main thread.
        val subscribed = Observable.create(tablesSource).subscribeOn(scheduler)
        val observed = subscribed.unsubscribeOn(scheduler).observeOn(scheduler)
        val mapper = Function<Any, Maybe<List<CallModel>>> { queryMaybe }
        // combineLatest emits only after both sources have emitted once, then re-merges on each
        // change of either side; results are delivered on the main thread.
        val stream = Observable.combineLatest(repositoryStream, observed.flatMapMaybe(mapper), CallListMerger)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // 2 selects the CallModelViewModel branch, which writes into callModels.
        val listConsumer = ListUpdateConsumer(this, 2)
        val errorCallback = Functions.ON_ERROR_MISSING
        val observer = LambdaObserver(listConsumer, errorCallback, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        stream.subscribe(observer)
        addDisposable(observer)
    }

    /** Stores [callModel] in the callModel table off the main thread, then posts the outcome. */
    fun saveCallModel(callModel: CallModel) = runTask(VideoDownloadTask(dataSource.repository, callModel, 0))

    /** Downloads the video of an app caller into filesDir/TB/Video, then posts the outcome. */
    fun downloadVideo(callModel: CallModel) = runTask(VideoDownloadTask(dataSource.repository, callModel, 1))

    private fun runTask(task: VideoDownloadTask) = addDisposable(
        Completable.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ successEvent.setValue(true) }, { errorEvent.setValue(it.message) })
    )
}
