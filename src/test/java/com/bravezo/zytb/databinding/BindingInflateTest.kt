/*
 * Inflates every generated view binding and checks that each view field it exposes is present and
 * sits inside that binding's layout. Class names come from the file names in the binding source
 * folder, and each class is loaded and driven by reflection through its static
 * inflate(LayoutInflater). The context is wrapped in R.style.AppTheme so that layouts which read
 * theme attributes can inflate.
 */
package com.bravezo.zytb.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.bravezo.zytb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the directory the test runs from, and list() returns null when
        // the folder is absent, so !! fails the test there.
        val names = File("src/main/java/com/bravezo/zytb/databinding").list()!!.map { it.removeSuffix(".java") }
        // The count is pinned, so adding or removing a binding source fails here until this number
        // changes.
        assertEquals(30, names.size)
        for (name in names.sorted()) {
            val type = Class.forName("com.bravezo.zytb.databinding.$name")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            // Only instance fields of a View type are checked; static fields and non-view fields
            // are skipped.
            val views = type.fields.filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
            for (field in views) {
                val view = field.get(binding) as View?
                assertNotNull("$name.${field.name}", view)
                assert(view === binding.root || isInside(view!!, binding.root)) { "$name.${field.name} is not in its layout" }
            }
        }
    }

    /**
     * Walks up the parent chain and compares by identity, returning true on reaching root and
     * false once a parent is null.
     */
    private fun isInside(view: View, root: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === root) return true
            parent = parent.parent
        }
        return false
    }
}
