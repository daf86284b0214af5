import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

/**
 * An instance of this class opens a serial port with the given parameters,
 * sends commands to the modem on it and collects the modem's replies.
 */
public class SerialConnection {

    /**
     * Parameters of the connection.
     */
    private SerialParameters parameters;

    private SerialPort serialportMy = null;
    private InputStream inputstreamMy = null;
    private OutputStream outputstreamMy = null;

    /**
     * Constructor.
     * @param   parameters    Parameters of the connection
     */
    public SerialConnection(SerialParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Opens the port and sets its parameters and flow control. <p>
     * If any of that fails, the port is closed again and the exception thrown.
     */
    public void openConnection() throws NoSuchPortException, PortInUseException,
                    UnsupportedCommOperationException, IOException {
        CommPortIdentifier portId = CommPortIdentifier.getPortIdentifier(parameters.getPortName());
        serialportMy = (SerialPort) portId.open("JWSms", 2000);
        try {
            serialportMy.setSerialPortParams(parameters.getBaudRate(), parameters.getDatabits(),
                            parameters.getStopbits(), parameters.getParity());
            serialportMy.setFlowControlMode(parameters.getFlowControlIn() | parameters.getFlowControlOut());
            inputstreamMy = serialportMy.getInputStream();
            outputstreamMy = serialportMy.getOutputStream();
        } catch (UnsupportedCommOperationException | IOException e) {
            serialportMy.close();
            throw e;
        }
    }

    /**
     * Sends a string followed by a carriage return, which ends an AT command.
     *
     * @param      strCommand      String to send
     */
    public void send(String strCommand) {
        try {
            outputstreamMy.write((strCommand + "\r").getBytes());
            outputstreamMy.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns what arrived from the modem since the previous call, "" when nothing
     * did. Never waits for more.
     *
     * @return     Received string
     */
    public String getIncommingString() {
        StringBuffer strbufRead = new StringBuffer();
        byte[] bytarrayRead = new byte[1024];
        try {
            while (inputstreamMy.available() > 0) {
                int intRead = inputstreamMy.read(bytarrayRead);
                strbufRead.append(new String(bytarrayRead, 0, intRead));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strbufRead.toString();
    }

    /**
     * Closes the streams and the port.
     */
    public void closeConnection() {
        try {
            inputstreamMy.close();
            outputstreamMy.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        serialportMy.close();
    }
}
