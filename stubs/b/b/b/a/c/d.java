// Stand-in for Google Play services (API feature type): carries nothing.
package b.b.b.a.c;

public class d {}
