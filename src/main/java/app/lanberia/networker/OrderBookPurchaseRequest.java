package app.lanberia.networker;

class OrderBookPurchaseRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final String bookId;
        final String purchaseId;
        /**
         * Boxed, so a null quantity passes through this class without an unboxing error.
         */
        final Integer quantity;

        OrderBookPurchaseRequest(WebHelper helper, String bookId, String purchaseId, Integer quantity, WebHelperInterface listener) {
            this.helper = helper;
            this.bookId = bookId;
            this.purchaseId = purchaseId;
            this.quantity = quantity;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            // Book id, purchase id and quantity are fixed at construction; authorization is read
            // when the token arrives.
            helper.retrofit
                    .create(ConnectionService.class)
                    .orderBookPurchase(bookId, purchaseId, quantity,helper.authHelper.getAuthToken(), token)
                    .enqueue(new OrderBookPurchaseCallback(this));
        }

        @Override
        public void onFailed() {

        }

    }
