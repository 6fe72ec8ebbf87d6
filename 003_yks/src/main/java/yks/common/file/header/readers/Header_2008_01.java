/*
 * Parses a text header by reading four lines and checking that the first equals headerType
 * exactly. It then takes the header size, sampling and channel count from space-split tokens of
 * lines two to four, and reads one channel name from each line after them. All reading happens in
 * the constructor, which closes the reader before it returns. The getters only return the stored
 * results.
 */
package yks.common.file.header.readers;

import java.io.BufferedReader;
import java.io.FileReader;

import org.apache.log4j.Logger;

public class Header_2008_01 {
	private final static int headerItems = 4;

	// [0] file format
	// [1] header size
	// [2] sampling
	// [3] channels
	private String[] headerStr;

	// ----- 追加部分 -----
	private int headerSize;
	private int channels;
	private String [] chNames;
	private int sampling;

	// ----- 一定部分 -----
	public final static String headerType = "YKS-Header2008-01";
	
	private final static Logger logger = Logger.getLogger(Header_2008_01.class.getName());

	public Header_2008_01(String path) throws Exception {
		headerStr = new String[headerItems];
		
		if( logger.isDebugEnabled() ){
			logger.debug("path : " + path);
		}
		
		BufferedReader in = null;
		
		try {
			in = new BufferedReader(new FileReader(path));
			
			if( logger.isDebugEnabled() ){
				logger.debug("------ file data (S) ------");
			}
			for( int idx=0; idx<headerItems; idx++ ){
				headerStr[idx] = in.readLine();
				if( logger.isDebugEnabled() ){
					logger.debug(headerStr[idx]);
				}
			}
			if( logger.isDebugEnabled() ){
				logger.debug("------ file data (E) ------");
			}
			// This call must come before the name loop because it sets channels and allocates
			// chNames. A file that ends early leaves the remaining names null, since readLine
			// returns null at the end of the stream.
			analysisHeader();
			
			for( int idx=0; idx<channels; idx++ ){
				chNames[idx] = in.readLine();
				if( logger.isDebugEnabled() ){
					logger.debug("channel #" + (idx + 1) + " : [" + chNames[idx] + "]" );
				}
			}
		}catch( Exception e ){
			if( logger.isDebugEnabled() ){
				logger.debug(e.toString());
			}
			throw e;
		}finally{
			// The reader is closed on both the success and the failure path. A close error is only
			// logged, so any exception from parsing still reaches the caller.
			if( in != null ){
				try {
					in.close();
					if( logger.isDebugEnabled() ){
						logger.debug(path + " closed");
					}
				} catch (Exception ce) {
					if( logger.isDebugEnabled() ){
						logger.debug(ce.toString());
					}
				}
			}
		}
	}
	
	private void analysisHeader() throws Exception {
		if( headerType.equals(headerStr[0]) ==  false ){
			throw new Exception("header type mismatch");
		}
		
		// header size
		String [] wk = headerStr[1].split(" ");
		// The split is on single spaces, so the size is the fourth token. For example "a b c 512"
		// gives 512, while a doubled space shifts the tokens.
		headerSize = Integer.parseInt(wk[3]);
		if( logger.isDebugEnabled() ){
			logger.debug("header size : " + headerSize);
		}
		
		// sampling
		wk = headerStr[2].split(" ");
		sampling = Integer.parseInt(wk[2]);
		if( logger.isDebugEnabled() ){
			logger.debug("sampling : " + sampling);
		}
		
		// channels
		wk = headerStr[3].split(" ");
		channels = Integer.parseInt(wk[2]);
		if( logger.isDebugEnabled() ){
			logger.debug("channels : " + channels);
		}
		
		// The array is sized from the parsed count. A count of zero gives an empty array, and the
		// constructor then reads no name lines.
		chNames = new String [channels];
	}
	
	public int getSampling(){
		return sampling;
	}
	
	public int getChannels(){
		return channels;
	}
	
	public String [] getChannelNames(){
		return chNames;
	}
	
	public int getFileHeader(){
		return headerSize;
	}
}
