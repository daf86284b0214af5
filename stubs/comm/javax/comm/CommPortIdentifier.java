/*
 * Stand-in replacement of the Java Communications API (javax.comm), which no registry serves.
 * Only the members that JW SMS calls; the port work is done by jSerialComm. The ports are the
 * serial ports that jSerialComm finds, named by their device path, plus each existing device path
 * given in the system property javax.comm.ports (several separated by the path separator).
 */
package javax.comm;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier {

	public static final int PORT_SERIAL = 1;

	private String name;

	private CommPortIdentifier(String name) {
		this.name = name;
	}

	public static Enumeration<CommPortIdentifier> getPortIdentifiers() {
		Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
		for (com.fazecast.jSerialComm.SerialPort port : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
			ports.add(new CommPortIdentifier(port.getSystemPortPath()));
		}
		for (String path : System.getProperty("javax.comm.ports", "").split(File.pathSeparator)) {
			if (path.length() > 0 && new File(path).exists()) ports.add(new CommPortIdentifier(path));
		}
		return ports.elements();
	}

	public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
		Enumeration<CommPortIdentifier> ports = getPortIdentifiers();
		while (ports.hasMoreElements()) {
			CommPortIdentifier portId = ports.nextElement();
			if (portId.getName().equals(portName)) return portId;
		}
		throw new NoSuchPortException();
	}

	public String getName() {
		return name;
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	/**
	 * jSerialComm opens the port at once, so the timeout is not used.
	 */
	public CommPort open(String appName, int timeout) throws PortInUseException {
		com.fazecast.jSerialComm.SerialPort port = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
		if (!port.openPort()) throw new PortInUseException();
		return new SerialPort(port);
	}
}
