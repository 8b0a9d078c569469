package drarinor.jamsco.webservice;

public class LabeledFlag {

    public LabeledFlag(String itemValue,boolean status){
        this.label =itemValue;
        this.enabled = status;
    }
    public String label;
    public boolean enabled;
}
