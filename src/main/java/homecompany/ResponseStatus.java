/*
 * Holds a numeric status code and a message; the no-argument form sets 0 and an empty message.
 */
package homecompany;

public class ResponseStatus {

    public int no;
    public String msg;

    public ResponseStatus(int no, String msg){
        this.no = no;
        this.msg = msg;
    }

    public ResponseStatus(){
        no = 0;
        msg = "";
    }
}
