/*
 * Models an order tree with public fields and no key annotations, so under a name-based mapping
 * like Gson's default each JSON key is the field name, such as orderInstructions or store_id.
 * Items in carts and in orderInstructions carry modifier groups whose options hold further groups,
 * so a selection can nest to any depth.
 */
package com.obvarel.app.network.data;

import java.util.ArrayList;

public class Order{
    public OrderInstructions orderInstructions;

    public String createdTime;

    public int amount;

    public ArrayList<Object> discounts;

    public String pickupTime;

    public String orderStatus;

    public String orderId;

    public ArrayList<Cart> carts;

    public DeliveryFee deliveryFee;

    public PlatformData platformData;

    public String paymentType;

    public Payment payment;

    public String platform;

    public OrderStore store;
    public String comments;
    public String tableNumber;
    public String displayId;

    public int id;

    public String mealType;
    public boolean isDisposableItems;
    public int pickupTs;
    /**
     * driverPickupTime and driverPickupTs are typed Object, so Gson fills them with whatever JSON
     * type arrives, such as a string, number or map.
     */
    public Object driverPickupTime;
    public int createdTs;
    public Object driverPickupTs;

    public User user;

    public String currentState;

    /**
     * Normalises the status: null becomes "" and any other value is lowercased, so "READY" reads
     * as "ready"; reading the public field directly skips this.
     */
    public String getOrderStatus() {
        return orderStatus==null?"":orderStatus.toLowerCase();
    }


    /**
     * Starts false; with no annotation it maps to the JSON key isOpenCart.
     */
    public boolean isOpenCart=false;

    /**
     * Snake_case unlike the other fields, so its JSON key is store_id.
     */
    public String store_id;

    public class SelectedModifierGroup {

        public int id;

        public String externalId;

        public ArrayList<SelectedModifierOption> selectedModifierOptions;

        public String title;

    }

    public class SelectedModifierOption {

        public int price;

        public int id;

        public String externalId;

        /**
         * Points back to SelectedModifierGroup, making the group/option pair recursive; code
         * walking this tree must recurse until a list is null or empty.
         */
        public ArrayList<SelectedModifierGroup> selectedModifierGroups;

        public int quantity;

        public String title;

    }

    public class OrderInstructions {

        public String specialInstructions;

        public ArrayList<SelectedModifierGroup> selectedModifierGroups;
    }

    public class PlatformData {
        public String orderId;
        public String displayId;
    }

    public class Cart {

        public int price;

        public int id;

        public String externalId;

        public String specialInstructions;

        public ArrayList<SelectedModifierGroup> selectedModifierGroups;

        public int quantity;

        public String title;

    }

    public class DeliveryFee {
        public int value;
    }

    public class Payment {
        public String ddpayTransactionId;
        public String type;
        public String status;
    }

    public class Sso{
        public String identityPoolId;
        public String provider;
        public String projectId;
        public String uuid;
        public String userId;
    }

    public class User{
        public String carrierId;
        public int id;
        public String taxId;
        public Object email;
        public String address;
        public String name;
        public String userId;
        public Sso sso;
        public String phone;
    }

    public class OrderStore {
        public String storeId;
        public int id;
        public String name;
    }
}
