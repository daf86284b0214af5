/*
 * Stand-in replacement of the Java Communications API (javax.comm), which no registry serves.
 * Only the members that JW SMS calls; the port work is done by jSerialComm.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CommPort {

	protected com.fazecast.jSerialComm.SerialPort port;

	protected CommPort(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
	}

	public InputStream getInputStream() throws IOException {
		return port.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return port.getOutputStream();
	}

	public void close() {
		port.closePort();
	}
}
