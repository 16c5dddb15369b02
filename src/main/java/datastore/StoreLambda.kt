/*
 * Runs one of several no-argument actions against the owner object, chosen by an integer. The
 * actions claim a data file path, validate a preferences file extension, release effect textures,
 * items, scenes and filters, tune an edge parameter for tall screens, set a flag, or fire a
 * callback. Each branch casts owner to the type it expects, so a mismatched owner and kind throws
 * ClassCastException.
 */
package datastore

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.S_2
import androidx.lifecycle.d0_2
import app.faceunity.core.FuGlobals
import background.BackgroundEffect
import beauty.BeautyParams
import com.faceunity.wrapper.faceunity
import edge.EdgeEffect
import filter.FilterController
import java.io.File
import kotlin.jvm.internal.Ref
import app.buffer.BufferPool
import module.RenderModule
import params.ModelParams
import render.Renderer
import sdk.FaceUnityLog
import app.json.SvgaResult
import template.TemplateEffect

// Several small callbacks share this class; [kind] selects the one that runs.
internal class StoreLambda(
    private val owner: Any?,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val producedFile = (owner as DataStoreRegistry).produceFile.invoke()
            val path = producedFile.absolutePath
            // The check and the add happen in one synchronized block on the registry lock. Two
            // concurrent callers with the same absolute path therefore cannot both pass, and the
            // second gets IllegalStateException.
            synchronized(DataStoreRegistry.lock) {
                check(path !in DataStoreRegistry.activePaths) {
                    "There are multiple DataStores active for the same file: $producedFile. " +
                        "You should either maintain your DataStore as a singleton or confirm that there is no " +
                        "two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                DataStoreRegistry.activePaths.add(path)
            }
            producedFile
        }

        1 -> {
            val f = (owner as () -> File).invoke()
            // The extension is compared without its dot, so data.preferences_pb passes, while
            // data.pb or a name with no extension fails.
            check(f.extension == "preferences_pb") {
                "File extension for file: $f does not match required extension for Preferences file: preferences_pb"
            }
            f
        }

        2 -> S_2.d(owner as d0_2)

        3 -> {
            val ctrl = owner as FilterController
            // Item handles are released first, then scenes are destroyed and their results logged,
            // then filters are removed, and each map is emptied after its loop.
            ctrl.itemHandles.forEach { (_, v) -> FaceUnityLog.releaseItem(v) }
            ctrl.itemHandles.clear()
            ctrl.sceneIds.forEach { (_, sceneId) ->
                FaceUnityLog.config.let {
                    BufferPool.verbose("KIT_SDKController", "fuDestroyScene   sceneId:$sceneId")
                    faceunity.fuDestroyScene(sceneId).apply {
                        BufferPool.debug("KIT_SDKController", "fuDestroyScene   sceneId:$sceneId   res:$this")
                    }
                }
            }
            ctrl.sceneIds.clear()
            ctrl.filterPaths.forEach { (key, _) -> ctrl.removeFilter(key) }
            ctrl.filterPaths.clear()
        }

        4 -> {
            val loader = owner as EdgeEffect
            val ctx = FuGlobals.componentHolder.get() as Context
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // toFloat avoids integer division. For example, 2400/1080 ≈ 2.22 exceeds 16/9 ≈ 1.78,
            // so edge_distance is set to 0.1, while 1920/1080 equals 16/9 and leaves it unchanged.
            if (metrics.heightPixels.toFloat() / metrics.widthPixels > 16f / 9f) {
                loader.setParam(0.1, "edge_distance")
            }
        }

        5 -> (owner as BackgroundEffect).releaseTexture("tex_bg")
        6 -> (owner as RenderModule).release()
        7 -> (owner as TemplateEffect).run { releaseTexture("tex_template"); releaseTexture("tex_input") }
        8 -> {
            val models = owner as ModelParams
            ((models as BeautyParams).rendererProvider.get() as Renderer).release(models.name, models.handle)
        }

        // Sets the shared flag, so any other code holding the same BooleanRef sees true.
        9 -> {
            (owner as Ref.BooleanRef).element = true
        }

        else -> {
            (owner as SvgaResult).mCallback.invoke()
        }
    }
}
