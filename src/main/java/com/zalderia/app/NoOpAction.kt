package com.zalderia.app

/**
 * Пустое действие для кнопки отмены диалога.
 */
internal object NoOpAction: () -> Unit {
    /**
     * Every cancel button shares this one instance instead of a new empty lambda.
     */
    override fun invoke() {
        this.noOp()
    }

    private fun noOp() {

    }
}
