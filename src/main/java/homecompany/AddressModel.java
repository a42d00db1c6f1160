/*
 * Plain holder that pairs a home point and a company point with an on/off flag, whose toString
 * prints all three fields.
 */
package homecompany;

import com.sdk.poibase.model.RpcPoi;

public class AddressModel {

    public boolean switchOn;

    public RpcPoi home;

    public RpcPoi company;

    /**
     * Leaves both points null and switchOn false until the fields are assigned.
     */
    public AddressModel() {

    }

    public AddressModel(RpcPoi home, RpcPoi company, boolean switchOn) {
        this.home = home;
        this.company = company;
        this.switchOn = switchOn;
    }

    @Override
    public String toString() {
        return "AddressModel{" +
                "switchOn=" + switchOn +
                ", home=" + home +
                ", company=" + company +
                '}';
    }
}
