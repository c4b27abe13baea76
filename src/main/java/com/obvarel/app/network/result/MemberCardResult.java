/*
 * Response whose results object carries the member's name under MemberName and a cards list of
 * MemberCardInfo.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.MemberCardInfo;

import java.util.ArrayList;

public class MemberCardResult extends BaseResult {
    /**
     * Package-private and returned unchanged by getResult.
     */
    MemberCard results;

    @Override
    public MemberCard getResult() {
        return results;
    }

    public class MemberCard {
        /**
         * The key is capitalised as MemberName, unlike the snake_case keys used elsewhere.
         */
        @SerializedName("MemberName")
        private String memberName;
        private ArrayList<MemberCardInfo> cards;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public ArrayList<MemberCardInfo> getCards() {
            return cards;
        }

        public void setCards(ArrayList<MemberCardInfo> cards) {
            this.cards = cards;
        }
    }
}
