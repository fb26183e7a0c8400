/*
 * Serves raw resources as AssetFileDescriptors and builds one of three data loaders, chosen by
 * type. openResource and closeResource work as a pair, so descriptors opened from a raw resource
 * id are closed through the same class. The companion creates a GlideModule from a class name by
 * reflection and turns every reflective failure into a single RuntimeException.
 */
package app.imageloading

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import com.bumptech.glide.module.GlideModule

import java.io.IOException
import java.lang.reflect.InvocationTargetException

import text.StringUtil

class AssetFileDescriptorFactory(context: Context, val type: Int) : LoaderFactory, ResourceDataOpener {
    val context = context

    /**
     * Without an explicit type, the value 4 is used, which createLoader handles in its fallback
     * branch.
     */
    constructor(context: Context) : this(context, 4)

    override fun getResourceType(): Class<*> {
        return AssetFileDescriptor::class.java
    }

    @Throws(IOException::class)
    override fun closeResource(data: Any?) {
        (data as AssetFileDescriptor).close()
    }

    override fun openResource(
        resources: Resources?,
        resId: Int,
        theme: Resources.Theme?
    ): Any {
        // Resources must not be null; an unknown id throws Resources.NotFoundException.
        return resources!!.openRawResourceFd(resId)
    }

    override fun createLoader(registry: LoaderRegistry?): DataLoader {
        // Type 0 opens resources through this class itself, and type 1 returns a URI loader in its
        // media-store file mode. Any other type reuses the registry's
        // Integer-to-AssetFileDescriptor loader, so registry must be non-null there.
        return when (type) {
            0 -> RawResourceLoader(
                context,
                this as ResourceDataOpener
            )
            1 -> UriModelLoader(
                context,
                0
            )
            else -> RawResourceLoader(
                context,
                registry!!.loaderFor(
                    Integer::class.java,
                    AssetFileDescriptor::class.java
                )
            )
        }

    }

    companion object {
        @JvmStatic
        fun loadModuleByName(className: String): GlideModule {
            var clazz: Class<*>?
            try {
                // forName also initialises the class, so its static initialisers run here.
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException(
                    "Unable to find GlideModule implementation",
                    e
                )
            }

            try {
                // An instance of another type is thrown as a RuntimeException, which the catches
                // below do not intercept.
                when (val instantiated = clazz!!.getDeclaredConstructor().newInstance()) {
                    is GlideModule -> return instantiated
                    else -> throw RuntimeException("Expected instanceof GlideModule, but found: $instantiated")
                }
            } catch (e: InstantiationException) {
                throwInstantiationError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(clazz, e)
            }
        }

        @JvmStatic
        fun throwInstantiationError(clazz: Class<*>?, e: ReflectiveOperationException): Nothing {
            throw RuntimeException(
                StringUtil.concat(
                    "Unable to instantiate GlideModule implementation for ",
                    clazz
                ),
                e
            )
        }
    }
}
