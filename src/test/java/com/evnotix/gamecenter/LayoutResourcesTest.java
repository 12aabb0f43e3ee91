package com.evnotix.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Every layout in src/main/res inflates with the app theme; weighted children have room to share. */
@RunWith(RobolectricTestRunner.class)
public class LayoutResourcesTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            boolean merge = new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<merge");
            try {
                inflater.inflate(id, new FrameLayout(context), merge);
                inflated++;
            } catch (RuntimeException e) {
                // The mini-game SDK's dislike dialog (out of the build, see the README) names CSJ's
                // TTDislikeListView, which no stand-in has; any other layout must inflate.
                if (!name.equals("cmgame_sdk_dialog_dislike_custom")) {
                    failures.add(name + ": " + e);
                }
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        assertTrue(inflated > 0);
    }

    /**
     * A child of 0dp with a weight gets only the room its LinearLayout has left over; in a
     * LinearLayout that is wrap_content along its orientation nothing is left over, so the child
     * stays 0 px (the mini-game list was blank that way).
     */
    @Test
    public void weightedChildrenSitInLinearLayoutsWithRoomToShare() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        List<String> failures = new ArrayList<>();
        for (File file : new File("src/main/res/layout").listFiles()) {
            Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
            for (Node node : descendants(root, new ArrayList<>())) {
                Element child = (Element) node;
                Node parent = child.getParentNode();
                String weight = child.getAttributeNS(ANDROID, "layout_weight");
                if (weight.isEmpty() || Float.parseFloat(weight) <= 0 || !(parent instanceof Element)
                        || !((Element) parent).getTagName().endsWith("LinearLayout")) {
                    continue;
                }
                boolean vertical = "vertical".equals(((Element) parent).getAttributeNS(ANDROID, "orientation"));
                String size = vertical ? "layout_height" : "layout_width";
                if ("0dp".equals(child.getAttributeNS(ANDROID, size))
                        && "wrap_content".equals(((Element) parent).getAttributeNS(ANDROID, size))) {
                    failures.add(file.getName() + ": " + child.getTagName() + " " + child.getAttributeNS(ANDROID, "id"));
                }
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
    }

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private static List<Node> descendants(Node node, List<Node> into) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                into.add(child);
                descendants(child, into);
            }
        }
        return into;
    }
}
