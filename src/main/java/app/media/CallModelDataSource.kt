package app.media

/**
 * The fake-call data source as DI hands it out under this type (ModuleDefinition 19 gives the
 * CallModelDataSourceImpl instance).
 */
interface CallModelDataSource
