/*
 * Declares mapping of one order response, or a whole list of them, to Order objects.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.OrderResponse;

import java.util.List;

public interface OrderMapper {

    Order mapOrderResponseToOrder(OrderResponse order);

    List<Order> mapOrderResponseToOrder(List<OrderResponse> orders);
}
