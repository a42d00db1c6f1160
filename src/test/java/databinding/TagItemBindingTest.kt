/*
 * Checks the generated view binding for the tag item layout. Inflating with attach is expected to
 * place the root inside the parent. The root is expected to be the container view, and the two
 * text views to be different views. Calling bind on a tree that lacks the highlight text view is
 * expected to fail with a NullPointerException naming that id.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.tools.widgets.KfTextView
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TagItemBindingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun inflatesAndBindsTagItem() {
        val parent = FrameLayout(app)
        // Attaching to the parent is expected to make the binding root the parent's first child.
        val binding = ToolsWidgetTagItemViewBinding.inflate(LayoutInflater.from(app), parent, true)
        assertSame(binding.root, parent.getChildAt(0))
        assertSame(binding.root, binding.llContainer)
        binding.tvText.text = "tag"
        assertTrue(binding.tvHighlightText !== binding.tvText)
    }

    @Test
    fun bindNamesMissingChild() {
        val root = ToolsWidgetTagItemViewBinding.inflate(LayoutInflater.from(app)).root
        // Removes the highlight view from the inflated tree so that bind cannot find it.
        root.removeView(root.findViewById<KfTextView>(com.didi.sdk.tools.widgets.R.id.tv_highlight_text))
        try {
            ToolsWidgetTagItemViewBinding.bind(root)
            fail()
        } catch (e: NullPointerException) {
            // The exception message is expected to end with the resource name of the missing id.
            assertTrue(e.message!!, e.message!!.endsWith("id/tv_highlight_text"))
        }
    }
}
