package com.zalderia.app

import android.net.Uri
import com.zalderia.camera.BaseFragment2
import kotlin.reflect.KClass

object AppUriBuilder {

    /**
     * Формирует Uri для навигации по делинку.
     *
     * @param fragment KClass фрагмента, для которого нужно построить Uri
     * @param args Дополнительные параметры как пары ключ-значение
     * @return Uri в формате "app://com.zalderia/FragmentName?key=value"
     */
    fun <T : BaseFragment2> buildAppUri(
        fragment: KClass<T>,
        vararg args: Pair<String, String>
    ): Uri {
        val uriBuilder = Uri.Builder()
            .scheme("app") // Схема для глубоких ссылок
            .authority("com.zalderia")
            .appendPath(fragment.simpleName) // Название фрагмента как путь

        // Добавляем параметры в виде query
        args.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }

        // Duplicate keys are kept as repeated parameters, in argument order.
        return uriBuilder.build()
    }
}
