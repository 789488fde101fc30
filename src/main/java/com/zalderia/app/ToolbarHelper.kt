package com.zalderia.app

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zalderia.ui.main.MainActivity

object ToolbarHelper {

    /**
     * Устанавливает Toolbar и настраивает заголовок и иконку навигации.
     *
     * @param activity Экземпляр AppCompatActivity
     * @param title ResId заголовка Toolbar
     * @param toolbar Toolbar для установки как ActionBar (если не null)
     * @param navigationIcon ResId иконки для кнопки "назад"
     */
    @JvmStatic
    fun setupToolbar(
        activity: AppCompatActivity,
        title: Int? = null,
        navigationIcon: Int? = null,
        toolbar: Toolbar? = null,
    ): AppCompatActivity = run {
        // A null toolbar skips this step.
        toolbar?.let { activity.setSupportActionBar(it) }

        // Nothing below runs when getSupportActionBar() returns null.
        activity.supportActionBar?.apply {

            // A null title skips setTitle().
            title?.let { setTitle(it) }

            // A given icon calls setDisplayHomeAsUpEnabled(true) and then setHomeAsUpIndicator(icon); a
            // null navigationIcon calls setDisplayHomeAsUpEnabled(false).
            navigationIcon?.let {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(it)
            } ?: setDisplayHomeAsUpEnabled(false)
        }
        // Returns the same activity, so calls can be chained.
        activity
    }

    /**
     * Обрабатывает действие на MainActivity по установке иконки навигации
     *
     * @param activity Экземпляр MainActivity
     * @param navIconId ResId иконки для MainActivity
     *
     */
    fun handleActivityAction(activity: MainActivity, navIconId: Int) {

        activity.apply {
            updateNavigationIcon(navIconId)
        }
    }
}
