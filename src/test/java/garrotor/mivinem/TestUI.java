package garrotor.mivinem;

import garrotor.mivinem.ui.GarroTorOptionPane;

import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: reaches the private parts of the program's windows and drives its modal dialogs.
 */
public final class TestUI {

    private TestUI() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                for (Field f : type.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return (T) f.get(owner);
                    }
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        throw new IllegalArgumentException("no field " + name);
    }

    /** Calls a method of the owner by name and argument count, on the calling thread. */
    public static Object call(Object owner, String name, Object... args) {
        try {
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                for (Method m : type.getDeclaredMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                        m.setAccessible(true);
                        return m.invoke(owner, args);
                    }
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex.getCause() != null ? ex.getCause() : ex);
        }
        throw new IllegalArgumentException("no method " + name);
    }

    /** The first component of the type inside the container, or null. */
    public static <T> T find(java.awt.Container container, Class<T> type) {
        for (java.awt.Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                T inner = find((java.awt.Container) c, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Picks the file in the next file chooser that opens. */
    public static void chooseFile(java.io.File file) {
        whenShown(w -> find(w, javax.swing.JFileChooser.class) != null, w -> {
            javax.swing.JFileChooser chooser = find(w, javax.swing.JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    public static void click(Object owner, String button) {
        ((AbstractButton) field(owner, button)).doClick();
    }

    /** Runs the action on the event thread and waits for it; a modal dialog shown by it runs to its end. */
    public static void onEdt(Runnable action) {
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Once a window of the type shows, runs the action on the event thread (waits up to 30 s). */
    public static void whenShown(Class<? extends Window> type, Consumer<Window> action) {
        whenShown(w -> type.isInstance(w), action);
    }

    /** Once a window that the test accepts shows, runs the action on the event thread. */
    public static void whenShown(java.util.function.Predicate<Window> test, Consumer<Window> action) {
        Thread waiter = new Thread(() -> {
            for (int i = 0; i < 600; i++) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && test.test(w)) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                action.accept(w);
                            } catch (RuntimeException | Error ex) {
                                // a failed step must not leave a modal window open
                                ex.printStackTrace();
                                w.setVisible(false);
                            }
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        waiter.setDaemon(true);
        waiter.start();
    }

    /** Answers every message box that shows with the named button (jButtonOK, jButtonyes, jButtonNo). */
    public static Thread answerMessages(String button) {
        Thread answerer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof GarroTorOptionPane && w.isShowing()) {
                        SwingUtilities.invokeLater(() -> {
                            AbstractButton b = field(w, button);
                            (b.isVisible() ? b : (AbstractButton) field(w, "jButtonOK")).doClick();
                        });
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        answerer.setDaemon(true);
        answerer.start();
        return answerer;
    }
}
