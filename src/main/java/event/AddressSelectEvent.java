package event;

import nordatix.zendator.app.bean.AddressBean;

/**
 * The address picked on the address list, or null when none is left.
 */
public class AddressSelectEvent {

    private AddressBean address;

    public AddressSelectEvent(AddressBean address) {
        this.address = address;
    }

    public AddressBean getAddress() {
        return address;
    }
}
