/*
 * Static helpers, each marked @JvmStatic so Java callers can reach it as a plain static method on
 * the object. Most members forward one call: they build java.nio.file exceptions, or set or read
 * one property on a WindowManager.LayoutParams, an AppCompatEditText or an AppCompatActivity. None
 * of them keeps state, so they can be called in any order.
 */
package io.dcloud.px

import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText

import java.nio.file.FileSystemException
import java.nio.file.FileSystemLoopException
import java.nio.file.NoSuchFileException

object JcExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun emptyHelper() {}
    @JvmStatic
    fun createFileSystemException(file: String?): FileSystemException {
        return FileSystemException(file)
    }

    @JvmStatic
    fun emptyHelper1() {}
    @JvmStatic
    fun emptyHelper2() {}
    /**
     * Every argument may be null and is passed to the exception constructor unchanged.
     */
    @JvmStatic
    fun createFileSystemException(
        file: String?,
        other: String?,
        reason: String?
    ): FileSystemException {
        return FileSystemException(file, other, reason)
    }

    @JvmStatic
    fun createFileSystemLoopException(file: String?): FileSystemLoopException {
        return FileSystemLoopException(file)
    }

    @JvmStatic
    fun createNoSuchFileException(
        file: String?,
        other: String?,
        reason: String?
    ): NoSuchFileException {
        return NoSuchFileException(file, other, reason)
    }

    @JvmStatic
    fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        // This writes straight to the params object the caller passed in. The window sees the
        // change only once those params are applied.
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    @JvmStatic
    fun setLineHeight(text: AppCompatEditText, lineHeight: Int) {
        // The value is set through the lineHeight property, which TextView measures in pixels.
        text.lineHeight = lineHeight
    }

    @JvmStatic
    fun setTextCursorDrawable(text: AppCompatEditText, drawable: Drawable?) {
        text.setTextCursorDrawable(drawable)
    }

    @JvmStatic
    fun setCustomInsertionActionModeCallback(
        text: AppCompatEditText,
        callback: ActionMode.Callback?
    ) {
        text.customInsertionActionModeCallback = callback
    }

    @JvmStatic
    fun isInMultiWindowMode(activity: AppCompatActivity): Boolean {
        return activity.isInMultiWindowMode
    }
}
