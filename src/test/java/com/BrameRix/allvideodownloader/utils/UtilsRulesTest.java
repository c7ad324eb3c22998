/*
 * Tests static helpers on plain inputs. It covers capturing a regex group from the first match and
 * from every match, decoding named and numeric character references, and normalising URLs and
 * taking their extensions.
 */
package com.BrameRix.allvideodownloader.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    @Test
    public void regexHelpers() {
        // No match gives an empty string, while with several matches only the first match's group
        // is returned.
        assertEquals("", allinone.getRegexBack("abc", "x(\\d)"));
        assertEquals("1", allinone.getRegexBack("x1 x2", "x(\\d)"));
        assertEquals(Arrays.asList("1", "2"), allinone.getRegexBackArray("x1 x2", "x(\\d)"));
        assertEquals(Collections.emptyList(), allinone.getRegexBackArray("abc", "x(\\d)"));
    }

    @Test
    public void decodesCharacterReferences() {
        // &#233; and &#xe9; both decode to é, showing that decimal and hex references are both
        // handled.
        assertEquals("a&b\"c'<d>éé", allinone.xmlCharacterConverter("a&amp;b&quot;c&#39;&lt;d&gt;&#233;&#xe9;"));
    }

    @Test
    public void webRules() {
        assertEquals("https://x.com/a", webtools.builderURL("  x.com/a \n"));
        assertEquals("http://x.com/a", webtools.builderURL("http://x.com/a"));
        // The query string is left out, so the .jpg inside it does not count. A dot that appears
        // only in a directory name gives an empty extension.
        assertEquals(".mp4", webtools.getExtensionFromUrl("https://x.com/v.mp4?n=a.jpg"));
        assertEquals("", webtools.getExtensionFromUrl("https://x.com/a.b/c"));
    }
}
