/*
 * Holds lazy session, default and handler components built from the given Android and application
 * components.
 */
package app.playback

class ComponentHolder(
    androidComponent: AndroidComponent,
    applicationComponent: ApplicationComponent
) {
    val sessionComponent = lazy(SessionFactory(5, androidComponent, applicationComponent))

    /**
     * Reading the value creates the session on first call.
     */
    fun getSession(): SessionComponent = sessionComponent.value as SessionComponent

    val defaultLazy = lazy(DefaultFactory)

    val mainHandlerLazy = lazy(HandlerFactory(this, 7))
}
