/*
 * Stand-in replacement of the Java Communications API (javax.comm), which no registry serves.
 * Only the members that JW SMS calls.
 */
package javax.comm;

public class NoSuchPortException extends Exception {
}
