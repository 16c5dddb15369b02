/*
 * Runs one deferred job picked by taskType, as a no-argument function whose constructor holds an
 * executor object and a params object whose real types depend on the code. Each branch casts both
 * values to the types it expects, so a mismatched pair fails with ClassCastException before any
 * work starts. Type 0 returns a File, and every other branch returns Unit after it applies
 * parameters, loads textures, drives a stage, deletes a texture or finishes SVGA preparation.
 */
package app.effect

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.util.Log
import app.buffer.BufferPool
import app.core.TaskRunner
import app.core.UploadTask
import app.data.FrameRequest
import app.data.TextureData
import app.faceunity.core.FuGlobals
import app.faceunity.log.FaceUnityLog
import app.features2.FeatureDataBinder
import app.features.FeatureRenderer
import app.glinfo.HandlerHolder
import app.params.ParamSink
import app.registry.StringRegistry
import app.stage.EffectStage
import app.state.StateSink
import app.svga.ParseEntry
import app.svga.ParseEntryAlt
import app.svga.SvgaParser
import app.json.SvgaResult
import app.text.regex.TextRegex
import com.faceunity.wrapper.faceunity
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 延迟执行任务 - 根据 taskType 路由到对应任务逻辑
 * 类型 0 返回 DataStore 文件, 其余类型返回 Unit
 */
class EffectTask(
    private val taskType: Int,
    private val executor: Any,
    private val params: Any,
) : () -> Any? {

    /**
     * All work runs on the calling thread, and only the texture upload in type 7 is handed to
     * another executor.
     */
    override fun invoke(): Any? {
        // Codes not listed, including 1 and any negative value, fall to the else branch and are
        // treated as SVGA completion with a ParseEntryAlt.
        when (taskType) {
            0 -> {
                // Preferences DataStore 路径解析
                // executor = Context, params = DataStoreName, result = File
                val context = executor as Context
                val storeName = (params as DataStoreName).name
                val prefsFile = TextRegex.concat(".preferences_pb", storeName)
                // Making the File only builds a path under the app's files directory, so nothing
                // is created or read on disk here.
                val container = File(context.applicationContext.filesDir, TextRegex.concat(prefsFile, "datastore/"))
                return container
            }

            10 -> {
                // SVGA 解析完成
                // executor = SvgaResult, params = ParseEntry, result = Unit
                val parseEntry = params as ParseEntry
                val result = executor as SvgaResult

                if (com.bumptech.glide.e_2.a) {
                    Log.i("SVGAParser", "SVGAVideoEntity prepare success")
                }
                // Does the same work as the else branch but takes a ParseEntry, with the callback
                // and key from the entry and the parsed data from executor.
                SvgaParser.prepare(result, parseEntry.callback, parseEntry.key)
                return Unit
            }

            7 -> {
                // 参数批量应用, tex_ 前缀且值为路径的参数加载为纹理
                // executor = FeatureRenderer, params = FrameRequest, result = Unit
                val paramMap = (params as FrameRequest).params
                val handler = executor as FeatureRenderer

                // Entries are handled in map iteration order, and a tex_ key whose value is not a
                // String is not treated as a texture, so it goes to setParam below.
                for ((key, value) in paramMap) {
                    if (key.startsWith("tex_") && value is String) {
                        val texId = "createItemTex  name:$key  path:$value"
                        val sdkKey = handler.tag
                        BufferPool.info(sdkKey, texId)
                        val handle = handler.handle
                        // A non-positive handle skips the texture entirely, and because of the
                        // continue the entry is not passed to setParam either.
                        if (handle <= 0) {
                            val tag = handler.tag
                            BufferPool.error(tag, "createItemTex failed handle:" + handle + "  ")
                        } else {
                            // 缓存命中: 直接使用已缓存纹理
                            // 缓存未命中: 从本地读取图片
                            val texCache = handler.textureCache
                            // The cache is keyed by the path value, not by the parameter key, so
                            // two tex_ keys that point at the same path share one decoded image.
                            var textureObj = texCache.get(value)
                            if (textureObj == null) {
                                // On a miss the image is decoded right here using the Context held
                                // in FuGlobals, and a null stream, an IOException or a null decode
                                // all end in the debug log below.
                                val componentsContext = FuGlobals.componentHolder.get() as Context
                                val inputStream = TextRegex.openAsset(componentsContext, value)

                                val bitmap = inputStream?.let { stream ->
                                    try {
                                        BitmapFactory.decodeStream(stream)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        null
                                    } finally {
                                        stream.close()
                                    }
                                }

                                textureObj = if (bitmap != null) {
                                    val w = bitmap.width
                                    val h = bitmap.height
                                    // byteCount is the full pixel buffer size, so a 4x2 ARGB_8888
                                    // bitmap gives 32 bytes, which copyPixelsToBuffer fills
                                    // exactly.
                                    val bufferSize = bitmap.byteCount
                                    val bytes = ByteArray(bufferSize)
                                    val bb = ByteBuffer.wrap(bytes)
                                    bitmap.copyPixelsToBuffer(bb)
                                    TextureData(w, h, bytes)
                                } else {
                                    BufferPool.debug("KIT_FileUtils", "loadTextureImageFromLocal failed path:$value")
                                    null
                                }
                            }

                            if (textureObj != null) {
                                // 缓存纹理并提交上传任务
                                texCache[value] = textureObj
                                val completionCallback = UploadTask(textureObj, handler, key)
                                // This local executor shadows the constructor's executor inside
                                // this block, so the UploadTask goes to the renderer's own
                                // executor.
                                val executor = handler.executor()
                                executor.submit(completionCallback)
                            }
                        }
                        continue
                    }

                    // 常规参数传递
                    handler.setParam(value, key)
                }
                return Unit
            }

            8 -> {
                // EffectStage 加载: 查找句柄后应用参数并回调
                // executor = EffectStage, params = FrameRequest, result = Unit
                val request = params as FrameRequest
                val stage = executor as EffectStage

                // A missing bundle leaves handle at 0, so it takes the failure path just like a
                // failed lookup.
                val bundle = request.bundle
                var handle = 0
                if (bundle != null) {
                    handle = stage.renderer().lookup(bundle.path, bundle.name)
                }

                if (handle <= 0) {
                    // 查找失败 → 清理并释放原句柄
                    stage.clear()
                    // destroy must see the old stage.handle, so it runs before the handle is reset
                    // to -1, and clear runs before both.
                    stage.renderer().destroy(stage.handle)
                    stage.handle = -1
                } else {
                    // 应用参数 → 触发回调
                    stage.apply(handle, request)
                    val callbackObj = stage.callback
                    // onLoaded fires only after apply returns, and it is skipped when no callback
                    // is set.
                    callbackObj?.onLoaded(stage.tag)
                }

                return Unit
            }

            6 -> {
                // 参数应用
                // executor = StateSink, params = FrameRequest, result = Unit
                (executor as StateSink).applyParams((params as FrameRequest).params)
                return Unit
            }

            2 -> {
                // SDK Controller 纹理删除
                // executor = TaskRunner, params = String name
                val faceLog = FaceUnityLog.instance
                val target = executor as TaskRunner
                val itemId = target.itemId
                val texName = (params as String)
                BufferPool.verbose("KIT_SDKController", "fuDeleteTexForItem   item:$itemId    name:$texName")
                // The result code is only logged, not checked or returned.
                val res = faceunity.fuDeleteTexForItem(itemId, texName)
                BufferPool.debug("KIT_SDKController", "fuDeleteTexForItem   item:$itemId    name:$texName    res:$res")
                return Unit
            }

            3 -> {
                // 记录 GL 主版本号 (33307 = GL_MAJOR_VERSION) 后应用参数
                // executor = HandlerHolder, params = FrameRequest, result = Unit
                val target: TaskRunner = executor as HandlerHolder
                val glVersion = IntArray(1)
                // glGetIntegerv reads from the GL context that is current on the calling thread,
                // so this task needs a thread with a current context.
                GLES20.glGetIntegerv(33307, glVersion, 0)
                target.setParam(glVersion[0].toDouble(), "glVer")
                target.applyParams((params as FrameRequest).params)
                return Unit
            }

            9 -> {
                // FeatureData 数据绑定: 遍历 key-value 逐个应用
                // executor = FeatureDataBinder, params = FrameRequest, result = Unit
                val paramMap = (params as FrameRequest).params
                val module = executor as FeatureDataBinder
                for ((key, value) in paramMap) {
                    // Unlike type 7, every entry goes straight to setParam with no tex_ handling.
                    module.setParam(value, key)
                }
                return Unit
            }

            5 -> {
                // 参数应用
                // executor = StringRegistry, params = FrameRequest, result = Unit
                (executor as StringRegistry).applyParams((params as FrameRequest).params)
                return Unit
            }

            4 -> {
                // 参数应用
                // executor = ParamSink, params = FrameRequest, result = Unit
                (executor as ParamSink).applyParams((params as FrameRequest).params)
                return Unit
            }

            else -> {
                // SVGA 解析完成
                // executor = SvgaResult, params = ParseEntryAlt, result = Unit
                val parseEntry = params as ParseEntryAlt
                val result = executor as SvgaResult

                if (com.bumptech.glide.e_2.a) {
                    Log.i("SVGAParser", "SVGAVideoEntity prepare success")
                }
                SvgaParser.prepare(result, parseEntry.callback, parseEntry.key)
                return Unit
            }
        }
    }
}
