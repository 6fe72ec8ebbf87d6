/*
 * Finds jar files in the given paths, or in the JVM class path and extension directories, then
 * loads classes from them. Each constructor fills pathList with directories and jarFileList with
 * jar files through analysisPath, then runs searchJar to add the jar files found directly inside
 * each listed directory. loadClass and loadExtendsClass only read jarFileList, so they see only
 * what the constructor collected. loadClass returns the first match. loadExtendsClass creates an
 * instance of every class it can load and keeps those of the requested base type. The dump methods
 * print the lists and the jar entries.
 */
package yks.common.reflection;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Reflection {

	/**
	 * Directories collected from the input paths; searchJar scans them for jar files. updateList
	 * keeps each exact path string only once.
	 */
	protected Vector<String> pathList = new Vector<String>();
	/**
	 * Jar paths in the order they were found; loadClass searches them in this order, so the
	 * earliest jar that holds a class supplies it.
	 */
	protected Vector<String> jarFileList = new Vector<String>();

	// コンストラクター
	public Reflection() {
		setDefaultPath();
	}
	public Reflection(String[] path) {
		analysisPath(path);
		// Must follow analysisPath, because searchJar only scans directories already placed in
		// pathList.
		searchJar();
	}

	// 既定の情報から情報を読み込む
	private void setDefaultPath() {
		analysisPath(getClssPathList());
		analysisPath(getExtPathList());
		searchJar();
	}

	// クラスをロードする
	public Class loadClass(String className) {

		// Converts a binary name to a jar entry name, e.g. "a.b.C" becomes "a/b/C.class".
		String classFile = className.replaceAll("\\.", "/") + ".class";
		String pathName = null;

		for (int idx = 0; idx < jarFileList.size(); idx++) {
			try {
				pathName = jarFileList.get(idx);

				URL[] urls = {
					(new File(pathName)).toURI().toURL()
				};

				// jarに含まれるすべてのエントリーに対しループ
				JarFile jar = new JarFile(pathName);
				Enumeration files = jar.entries();
				while (files.hasMoreElements()) {

					JarEntry entry = (JarEntry) files.nextElement();
					// 無視するもの
					if (entry.isDirectory()) {
						continue;
					}
					// 対象のクラスファイル以外は無視
					if (classFile.equals(entry.getName())) {
						jar.close();
						// A new loader is created for each matching jar, with that single jar as
						// its URL.
						ClassLoader loader = URLClassLoader.newInstance(urls);

						return loader.loadClass(className);
					}
				}
				jar.close();
			} catch (Exception ex) {
				// A failure in one jar is printed, and the search goes on with the next jar.
				System.err.println("load error, class:[" + className + "], jar:[" + pathName + "] ...\n\t" + ex.toString());
			}
		}

		// Reached when no listed jar holds the entry, or when every matching jar failed to load
		// it.
		return null;
	}

	// 親のクラス型を実装するクラスを探してくる(newInstanceも実行している)
	public HashMap<Class, Object> loadExtendsClass(Class baseClass) {

		HashMap<Class, Object> classList = new HashMap<Class, Object>();
		String pathName = null;

		for (int idx = 0; idx < jarFileList.size(); idx++) {

			pathName = jarFileList.get(idx);

			ClassLoader loader;

			URL[] urls = new URL[1];

			// jarファイルからローダー作成
			try {
				File jarFile = new File(pathName);
				urls[0] = jarFile.toURI().toURL();
			} catch (MalformedURLException ex) {
				System.err.println("[" + pathName + "] URL error - " + ex.toString());
				continue;
			}

			JarFile jar;
			Enumeration files;
			// jar格納のクラス関連のファイルの情報を列挙
			try {
				jar = new JarFile(pathName);
				files = jar.entries();
			} catch (IOException ex) {
				System.err.println("[" + pathName + "] I/O error - " + ex.toString());
				continue;
			}

			// jarに含まれるすべてのエントリーに対しループ
			while (files.hasMoreElements()) {

				JarEntry entry = (JarEntry) files.nextElement();
				// 無視するもの
				if (entry.isDirectory()) {
					continue;
				}

				// ローダー作成
				loader = URLClassLoader.newInstance(urls);

				// 読み込みを実施
				try {
					// Turns an entry path into a class name, e.g. "a/b/C.class" becomes "a.b.C";
					// entries that are not class files give names that fail to load and end in the
					// ignored catches.
					String clsName = entry.getName().replaceAll("/", "\\.").replaceAll("\\.class$", "");
					if (clsName.equals(baseClass.getName())) {
						continue;
					}
					Class cls = loader.loadClass(clsName);
					// The class is instantiated before the type check, so only classes that can be
					// constructed this way are ever kept.
					Object obj = cls.newInstance();

					// isInstance also accepts subclasses and implementers of baseClass.
					if (baseClass.isInstance(obj) == true) {
						classList.put(cls, obj);
					}
				} catch (ClassNotFoundException ex) {
					// 読み込めないクラスは無視
				} catch (NoClassDefFoundError ex) {
					// 定義が見つからないクラスは無視
				} catch (InstantiationException ex) {
					// インスタンス化できないクラスは無視
				} catch (IllegalAccessException ex) {
					// アクセスできないクラスは無視
				} catch (Exception ex) {
					System.err.println("[" + entry.getName() + "] error - " + ex.toString());
				}
			}
			try {
				jar.close();
			} catch (IOException ex) {
				System.err.println("[" + pathName + "] I/O error - " + ex.toString());
			}
		}
		return classList;
	}

	// パスを分析し有効な情報を共通リストに追加
	private void analysisPath(String[] list) {

		for (int idx = 0; idx < list.length; idx++) {
			File file = new File(list[idx]);
			if (file.exists()) {
				if (file.isFile()) {
					// Accepts a file when ".jar" appears anywhere after the first character, e.g.
					// "lib/x.jar"; a name that starts with ".jar" gives index 0 and is rejected.
					if (list[idx].toLowerCase().indexOf(".jar") > 0) {
						updateList(jarFileList, list[idx]);
					} else {
						System.out.println("[" + list[idx] + "] is not jar ...");
					}
				} else if (file.isDirectory()) {
					updateList(pathList, list[idx]);
				} else {
					System.out.println("[" + list[idx] + "] is not file or directory (1) ...");
				}
			} else {
				// Paths that do not exist are only reported and are otherwise skipped.
				System.out.println("[" + list[idx] + "] is not file or directory (2) ...");
			}
		}
	}

	// ディレクトリー格納の拡張子jarのファイルを探す
	private void searchJar() {
		MyFilter filter = new MyFilter();

		for (String path : pathList) {
			// Lists only the direct children of each directory, with no recursion into
			// subdirectories.
			File[] listFile = new File(path).listFiles(filter);
			for (File file : listFile) {
				updateList(jarFileList, file.getPath());
			}
		}
	}

	// 共通リストを更新 - 既に登録されていない場合のみ登録
	private Vector<String> updateList(Vector<String> list, String path) {
		// The check compares exact strings, so one file written as two different path strings is
		// stored twice.
		if (list.contains(path)) {
			System.out.println("[" + path + "] is exists ...");
		} else {
			list.add(path);
		}
		return list;
	}

	// 環境を確認するための情報を出力
	public void dumpList() {
		System.out.println("jar files");
		for (int idx = 0; idx < jarFileList.size(); idx++) {
			System.out.println("\t" + jarFileList.get(idx));
		}
		System.out.println("path");
		for (int idx = 0; idx < pathList.size(); idx++) {
			System.out.println("\t" + pathList.get(idx));
		}
	}
	
	// jarに含まれるクラスファイル情報を表示
	public void dumpJarEntries() {

		String pathName = null;

		for (int idx = 0; idx < jarFileList.size(); idx++) {
			try {

				pathName = jarFileList.get(idx);
				System.out.println(pathName);

				JarFile jar = new JarFile(pathName);
				Enumeration files = jar.entries();

				while (files.hasMoreElements()) {

					JarEntry entry = (JarEntry) files.nextElement();
                	
					// 無視するもの
					if (entry.isDirectory()) {
						continue;
					}

					System.out.println("\t" + entry.getName());
				}
				jar.close();
			} catch (IOException ex) {
				System.err.println("[" + pathName + "] error: "+ ex.toString());
			}
		}
	}

	// jar 読み込み用のフィルター
	private class MyFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			// The test is case-insensitive and needs no dot, e.g. "a.JAR" and "myjar" both match.
			if (name.toLowerCase().endsWith("jar")) {
				return true;
			} else {
				return false;
			}
		}
	}

	// クラスパスの情報を取得(配列化)
	public static String[] getClssPathList() {
		Properties pr = System.getProperties();
		// classpathを取得。環境変数：CLASSPATHの値に相当する。
		// windows環境ではクラスパスの区切りは;
		// unix/linux環境では:となる。
		String val = pr.getProperty("java.class.path");

		return val.split(File.pathSeparator);
	}

	// 拡張の情報を取得(配列化)
	public static String[] getExtPathList() {
		Properties pr = System.getProperties();
		// java.ext.dirsを取得。（拡張ディレクトリ）
		// windows環境ではクラスパスの区切りは;
		// unix/linux環境では:となる。
		String val = pr.getProperty("java.ext.dirs");
		// 設定が無い環境では空とする
		if (val == null) {
			// Returning an empty array lets analysisPath loop zero times instead of failing on
			// null.
			return new String[0];
		}

		return val.split(File.pathSeparator);
	}
}
