package viewmodel

import androidx.lifecycle.g0_2
import base.ViewModelBase
import callables.FromCallable
import callbacks.Callbacks
import dao.CallModelDao
import app.media.CallListMerger
import app.media.Logger2
import database.SqlQuery
import disposal.DisposableBinder
import app.wallpaper.SingleLiveEvent
import observers.ConsumerObserver
import operators.FlatMapStream
import operators.StreamCreate
import operators.StreamOnScheduler
import queries.QueryCallable
import queryobservers.QueryObservables
import queryobservers.ToMaybeFunction
import app.playback.CoroutineLauncher
import schedulerset.SchedulerSet
import scheduling.ExecutorScheduler
import sources.SourceTask
import tasks.TablesSource
import uischeduling.UiSchedulers

/**
 * The subscription is made once in init and bound to this view model through DisposableBinder, so
 * it lives as long as the view model.
 */
class CallModelViewModel(val dataSource: Logger2) : ViewModelBase() {
    val callModels = g0_2()
    val loadingEvent = SingleLiveEvent()
    val successEvent = SingleLiveEvent()
    val errorEvent = SingleLiveEvent()

    init {
        // Combines the repository stream with the stream watching the callModel table
        // and posts the results to callModels.
        val repository = dataSource.repository
        val repositoryTask = SourceTask(repository, 6)
        val repositoryStream = StreamCreate(repositoryTask, 1)
        val callDao = repository.dao as CallModelDao
        // The table list must name every table the query reads, or changes to it will not re-run
        // the query.
        val query = SqlQuery.create(0, "SELECT * FROM callModel")
        val tableNames = arrayOf("callModel")
        val queryCallable = QueryCallable(6, callDao, query)
        val emptyValue = QueryObservables.emptyValue
        val roomDatabase = callDao.database
        val queryExecutor = roomDatabase.internalQueryExecutor
        val defaultScheduler = SchedulerSet.defaultScheduler
        val scheduler = ExecutorScheduler(queryExecutor)
        val queryMaybe = FromCallable(queryCallable)
        val tablesSource = TablesSource(22, tableNames, roomDatabase)
        // Both subscription and observation run on the database's query executor so the query
        // never runs on the main thread.
        val subscribed = StreamCreate(tablesSource, 0).subscribeOn(scheduler)
        val observed = StreamOnScheduler(subscribed, scheduler, 1).observeOn(scheduler)
        val mapper = ToMaybeFunction(queryMaybe)
        // combineLatest emits only after both sources have emitted once, then re-merges on each
        // change of either side; results are delivered on the main thread.
        val stream = CoroutineLauncher.combineLatest(repositoryStream, FlatMapStream(observed, mapper), CallListMerger.INSTANCE)
            .subscribeOn(SchedulerSet.backgroundScheduler).observeOn(UiSchedulers.mainThread())
        // 2 selects the CallModelViewModel branch, which writes into callModels.
        val listConsumer = ListUpdateConsumer(this, 2)
        val errorCallback = Callbacks.ON_ERROR
        val observer = ConsumerObserver(listConsumer, errorCallback)
        stream.subscribe(observer)
        DisposableBinder.bind(observer, this)
    }
}
