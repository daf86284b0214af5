import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds the program's windows and their components, and presses buttons.
 */
public class WindowFinder {

    /**
     * The newest showing window of the given class, waited for up to 10 seconds.
     */
    public static <T extends Window> T window(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int j = windows.length - 1; j >= 0; j--) {
                if (type.isInstance(windows[j]) && windows[j].isShowing()) return type.cast(windows[j]);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + type.getName());
    }

    /**
     * All components of the given class inside the container, in the order they were added.
     */
    public static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) found.add(type.cast(component));
            if (component instanceof Container) found.addAll(find((Container) component, type));
        }
        return found;
    }

    /**
     * Presses the button with the given text on the event thread and returns when its action
     * has ended or has opened a modal dialog.
     */
    public static void click(Container container, String text) throws Exception {
        for (AbstractButton button : find(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                SwingUtilities.invokeLater(button::doClick);
                SwingUtilities.invokeAndWait(() -> { });
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
