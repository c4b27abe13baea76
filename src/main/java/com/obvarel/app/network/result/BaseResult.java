/*
 * Common envelope for server responses. Every subclass shares the rcrm pair and returns its own
 * typed payload through getResult, usually narrowing the return type.
 */
package com.obvarel.app.network.result;

public abstract class BaseResult {

    private RCRM rcrm;

    public RCRM getRcrm() {
        return rcrm;
    }

    public abstract Object getResult();

    /**
     * Holds the two string fields of the response's rcrm object, each with a getter and setter.
     */
    public class RCRM {
        private String RC;
        private String RM;

        public String getRC() {
            return RC;
        }

        public void setRC(String RC) {
            this.RC = RC;
        }

        public String getRM() {
            return RM;
        }

        public void setRM(String RM) {
            this.RM = RM;
        }
    }
}
