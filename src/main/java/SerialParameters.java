/**
 * An instance of this class holds the parameters of a serial connection
 * (port name, baud rate, flow control, data bits, stop bits and parity,
 * the last four in the values of the Java Comm API).
 */
public class SerialParameters {

    private String strPortName;
    private int intBaudRate;
    private int intFlowControlIn;
    private int intFlowControlOut;
    private int intDatabits;
    private int intStopbits;
    private int intParity;

    /**
     * Constructor.
     */
    public SerialParameters(String strPortName, int intBaudRate, int intFlowControlIn,
                    int intFlowControlOut, int intDatabits, int intStopbits, int intParity) {
        this.strPortName = strPortName;
        this.intBaudRate = intBaudRate;
        this.intFlowControlIn = intFlowControlIn;
        this.intFlowControlOut = intFlowControlOut;
        this.intDatabits = intDatabits;
        this.intStopbits = intStopbits;
        this.intParity = intParity;
    }

    public String getPortName() {
        return strPortName;
    }

    public int getBaudRate() {
        return intBaudRate;
    }

    public int getFlowControlIn() {
        return intFlowControlIn;
    }

    public int getFlowControlOut() {
        return intFlowControlOut;
    }

    public int getDatabits() {
        return intDatabits;
    }

    public int getStopbits() {
        return intStopbits;
    }

    public int getParity() {
        return intParity;
    }
}
