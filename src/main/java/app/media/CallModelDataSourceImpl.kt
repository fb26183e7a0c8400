package app.media

/**
 * Data source of the fake-call screens: CallModelViewModel reads the callers through [repository].
 */
class CallModelDataSourceImpl(val repository: CallModelRepository) : CallModelDataSource
