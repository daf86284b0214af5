/*
 * Stand-in replacement of the Java Communications API (javax.comm), which no registry serves.
 * Only the members that JW SMS calls; the port work is done by jSerialComm, whose values for data
 * bits and parity are the same as javax.comm's, and whose values for stop bits and flow control
 * are mapped here.
 */
package javax.comm;

public class SerialPort extends CommPort {

	public static final int STOPBITS_2 = 2;
	public static final int STOPBITS_1_5 = 3;

	public static final int FLOWCONTROL_RTSCTS_IN = 1;
	public static final int FLOWCONTROL_RTSCTS_OUT = 2;
	public static final int FLOWCONTROL_XONXOFF_IN = 4;
	public static final int FLOWCONTROL_XONXOFF_OUT = 8;

	SerialPort(com.fazecast.jSerialComm.SerialPort port) {
		super(port);
	}

	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
			throws UnsupportedCommOperationException {
		int jscStopBits = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
		if (stopBits == STOPBITS_2) jscStopBits = com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS;
		else if (stopBits == STOPBITS_1_5) jscStopBits = com.fazecast.jSerialComm.SerialPort.ONE_POINT_FIVE_STOP_BITS;
		if (!port.setComPortParameters(baudrate, dataBits, jscStopBits, parity)) {
			throw new UnsupportedCommOperationException();
		}
	}

	public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException {
		int jscFlowControl = com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_DISABLED;
		if ((flowcontrol & FLOWCONTROL_RTSCTS_IN) != 0) jscFlowControl |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_RTS_ENABLED;
		if ((flowcontrol & FLOWCONTROL_RTSCTS_OUT) != 0) jscFlowControl |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_CTS_ENABLED;
		if ((flowcontrol & FLOWCONTROL_XONXOFF_IN) != 0) jscFlowControl |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED;
		if ((flowcontrol & FLOWCONTROL_XONXOFF_OUT) != 0) jscFlowControl |= com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED;
		if (!port.setFlowControl(jscFlowControl)) throw new UnsupportedCommOperationException();
	}
}
