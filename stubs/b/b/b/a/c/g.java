// Stand-in for Google Play services (not-available exception).
package b.b.b.a.c;

public class g extends Exception {}
