/*
 * Shared helpers for the Swing tests. onEdt runs a task on the event dispatch thread and waits for
 * it. until polls a condition through onEdt. find uses until to wait for a component to appear in
 * a showing window, and all walks the component tree. jar packs class files into a jar for tests
 * that load classes from one.
 */
package yks;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.SwingUtilities;

/**
 * テストの補助 (EDT での実行、表示された部品の待ち合わせ、jar の作成)
 */
public class TestSupport {

	/** EDT で実行して結果を返す */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		// invokeAndWait blocks until the task has run. future.get then returns its value, or
		// throws an ExecutionException wrapping whatever the task threw. It must not be called
		// from the event dispatch thread itself.
		SwingUtilities.invokeAndWait(future);
		return future.get();
	}

	/** 条件が (EDT 上で) 成り立つまで待つ */
	public static void until(Callable<Boolean> cond) throws Exception {
		// The condition is polled every 20 ms for at most 10 seconds. It is checked before the
		// deadline, so a condition that is already true returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (!onEdt(cond)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
			Thread.sleep(20);
		}
	}

	/** 表示中のウィンドウにある指定の型の部品を、現れるまで待って返す */
	public static <T> T find(Class<T> type) throws Exception {
		List<T> hit = new ArrayList<T>();
		until(() -> {
			for (Window w : Window.getWindows()) {
				// The list only grows while it is empty. The first poll that finds a match ends
				// the wait, and the first hit in window order, then tree order, is returned.
				if (w.isShowing()) hit.addAll(all(w, type));
			}
			return !hit.isEmpty();
		});
		return hit.get(0);
	}

	/** 部品の木にある指定の型の部品すべて */
	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) list.add(type.cast(c));
			// Every component is a Container, so the walk is depth first: a parent is added before
			// its descendants.
			if (c instanceof Container) list.addAll(all((Container) c, type));
		}
		return list;
	}

	/** テストのクラスパスにあるクラスファイルを jar にまとめる */
	public static File jar(File jar, Class<?>... classes) throws Exception {
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			for (Class<?> c : classes) {
				// The entry path comes from the binary class name. Only the listed classes are
				// written, so nested classes must be passed on their own, and each class file must
				// be readable as a resource through its class loader.
				String name = c.getName().replace('.', '/') + ".class";
				out.putNextEntry(new JarEntry(name));
				try (InputStream in = c.getClassLoader().getResourceAsStream(name)) {
					in.transferTo(out);
				}
			}
		}
		return jar;
	}
}
