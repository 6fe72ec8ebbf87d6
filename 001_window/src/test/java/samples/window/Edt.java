/*
 * Runs a Callable on the event dispatch thread through invokeAndWait and returns its result,
 * unwrapping ExecutionException so that the job's own Error or Exception is rethrown to the test
 * unchanged.
 */
package samples.window;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

/**
 * テスト用 : EDT 上で処理を実行し、その結果を返す (例外・失敗はそのまま投げ直す)
 */
public class Edt {

	public static <T> T call(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<T>(job);
		SwingUtilities.invokeAndWait(task);
		try {
			return task.get();
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}
}
