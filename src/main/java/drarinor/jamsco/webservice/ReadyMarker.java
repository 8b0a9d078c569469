/*
 * Empty interface that declares no methods; implementing it adds no behaviour.
 */
package drarinor.jamsco.webservice;

public interface ReadyMarker {
}
