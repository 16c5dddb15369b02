package app.effect

import android.content.Context

/**
 * ContextNoOp
 */
object ContextNoOp : (Context) -> List<Nothing> {

    /** 对任意 Context 返回空列表 */
    override fun invoke(it: Context): List<Nothing> = emptyList()
}
