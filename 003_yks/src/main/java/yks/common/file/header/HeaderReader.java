/*
 * Chooses a file-header reader by scanning the jars on the class path for classes in the sibling
 * readers package and trying each one on a file path. The constructor gets simple class names from
 * getClassNames, loads each one, and calls its one-String constructor with the path.
 * getHeaderClass returns the object that was built. A null path only prints the package name and
 * the classes found.
 */
package yks.common.file.header;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class HeaderReader {
	/**
	 * Holds the last reader built without throwing, and stays null if none succeeded.
	 */
	private Object headerClass = null;
	private String readerPackageName;
	
	private final static Logger logger = Logger.getLogger(HeaderReader.class.getName());

	public HeaderReader(String path) {

		String myPackageName = this.getClass().getPackage().getName();
		readerPackageName = myPackageName + ".readers";
		
		if (path == null ){
			debug_infoDisp();
			return;
		}
		
		// Each success overwrites headerClass, so when several readers accept the path, the last
		// one listed wins. A reader whose constructor throws is logged at debug level and skipped;
		// one lacking a String constructor is skipped silently.
		Vector<String> classes = getClassNames(readerPackageName.replaceAll("\\.", "/"));
		for( String clsName : classes ){
			String clsPath = readerPackageName + "." + clsName;
			
			try {
				@SuppressWarnings("rawtypes")
				Class c = Class.forName(clsPath);
				@SuppressWarnings("unchecked")
				Constructor constructor = c.getConstructor(new Class[]{String.class});
				headerClass = constructor.newInstance(new Object[]{path});
			}catch (NoSuchMethodException e){
			}catch (Exception e){
				if( logger.isDebugEnabled() ){
					logger.debug(e.toString());
				}
			}
		}
	}
	
	private void debug_infoDisp(){
		System.out.println("reader package name : " + readerPackageName);
		
		Vector<String> classes = getClassNames(readerPackageName.replaceAll("\\.", "/"));
		for( String className : classes ){
			System.out.println("class : " + readerPackageName + "." + className);
		}
	}
	
	/**
	 * Searches only jar files on java.class.path and skips directory entries. An entry such as
	 * yks/common/file/header/readers/Foo.class contains the path, is cut before .class and split
	 * on slashes, giving Foo.
	 */
	private Vector<String> getClassNames(String path){
		Vector<String> classes = new Vector<String> ();
		Properties prop = System.getProperties();
		String propVal = prop.getProperty("java.class.path");
		if( logger.isDebugEnabled() ){
			logger.debug(propVal);
		}
		String [] jarPaths = propVal.split(File.pathSeparator);
		for( String jarPath : jarPaths ){
			if( logger.isDebugEnabled() ){
				logger.debug("jar : " + jarPath);
			}
			
			try {
				File file = new File(jarPath);
				if (file.isFile() == false) {
					file = null;
					continue;
				}

				JarFile jar = new JarFile(jarPath);
				Enumeration<JarEntry> en = jar.entries();

				while (en.hasMoreElements()) {
					JarEntry je = en.nextElement();
					if (je.isDirectory()) {
						continue;
					}

					String className = je.getName();
					// Skips nested classes, whose entry names contain a dollar sign.
					if (className.indexOf("$") > 0) {
						continue;
					}
					int pos = className.indexOf(".class");
					if (pos < 0) {
						continue;
					}
					if( logger.isDebugEnabled() ){
						logger.debug(je);
					}

					if (className.indexOf(path) >= 0) {
						String[] wk = className.substring(0, pos).split("/");
						classes.add(wk[wk.length - 1]);
					}
				}
				jar.close();
			} catch (IOException e) {
				logger.error(jarPath + "(" + e.toString() + ")");
			}
		}
		return classes;
	}
	
	public Object getHeaderClass() {
		return headerClass;
	}

	public static void main(String[] args) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		URL url = cl.getResource("Config/log4j.xml");
		DOMConfigurator.configure(url);
		
		new HeaderReader("D:\\temp\\sincos.bin");
	}

}
