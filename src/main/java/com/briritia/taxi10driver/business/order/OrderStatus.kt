package com.briritia.taxi10driver.business.order

/**
 * The numbers in each comment match the constant's ordinal, so inserting or reordering constants
 * breaks that match.
 */
enum class OrderStatus {
    IDLE, //-	простой 0
    ACCEPTED, //–сообщение о принятии заказа от сервис 1
    CONFIRMED, //- сообщение о назначении заказа, водитель подтвердил принятие 2
    ARRIVED, //–информация о том, что водитель прибыл 3
    STARTED, //–информация клиента о нахождении в машине (началась поездка) 4
    ENDED, //–сообщение о завершении поездки с водителем 5
    CANCELED, //–сообщение об отмене заказа водителем 6
    ORDER_ON_ORDER //–информация о поступлении возможного следующего заказа 7
}
