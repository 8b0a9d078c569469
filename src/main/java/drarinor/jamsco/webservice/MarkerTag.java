/*
 * Empty marker interface; it declares no methods and carries no data.
 */
package drarinor.jamsco.webservice;

public interface MarkerTag {
}
