/*
 * Declares an empty package-private class with no fields or methods.
 */
package tk.ixdenor.instacrop;

class Placeholder2
{

}
