/*
 * Declares an empty package-private class with no state.
 */
package drarinor.jamsco.webservice;

class PlaceholderHolder {
  PlaceholderHolder() {
  }
}
