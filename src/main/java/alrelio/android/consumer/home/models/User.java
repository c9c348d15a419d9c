/*
 * Holds a user name with counts of devices, locations and contacts through plain getters and
 * setters. The class is package-private, so only code in this package can use it.
 */
package alrelio.android.consumer.home.models;

class User {
    private String uname;
    private int devices,locations,contacts;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getDevices() {
        return devices;
    }

    public void setDevices(int devices) {
        this.devices = devices;
    }

    public int getLocations() {
        return locations;
    }

    public void setLocations(int location) {
        this.locations = location;
    }

    public int getContacts() {
        return contacts;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }
}
